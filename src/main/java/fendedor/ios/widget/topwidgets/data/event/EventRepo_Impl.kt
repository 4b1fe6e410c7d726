package fendedor.ios.widget.topwidgets.data.event

import L3.g_2
import L3.m_2
import L3.x_2

import N3.e_2

import heartbeat.AppWidgetHeartbeatDao
import heartbeat.AppWidgetHeartbeatDao_Impl

class EventRepo_Impl : EventRepo() {
    /**
     * Built on the first eventDao() call and reused afterwards; the default lazy mode is
     * synchronized, so concurrent callers share one instance.
     */
    private val eventDaoLazy = lazy<AppWidgetHeartbeatDao> { AppWidgetHeartbeatDao_Impl(this) }

    override fun d(): m_2 {
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        return m_2(this, shadowTablesMap, viewTables, "AppWidgetHeartbeat")
    }

    override fun e(config: g_2): P3.c_2 {
        val _openCallback: x_2.a_2 = object : x_2.a_2(1) {
            override fun a(db: Q3.b_2) {
                // Column names, types and NOT NULL flags here must match the column map built in
                // g() below, or validation returns a mismatch.
                db.C("CREATE TABLE IF NOT EXISTS `AppWidgetHeartbeat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appWidgetId` INTEGER NOT NULL, `heartbeatTime` INTEGER NOT NULL)")
                db.C("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // This hash is the same string passed as the first hash to x_2 below, so a schema
                // change must update both together.
                db.C("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7cd43d8c2bdfa5a0aa06a9a48661ac2d')")
            }

            override fun b(db: Q3.b_2) {
                // Drops the only table, discarding every stored heartbeat row.
                db.C("DROP TABLE IF EXISTS `AppWidgetHeartbeat`")
            }

            override fun c(db: Q3.b_2) {
            }

            override fun d(db: Q3.b_2) {
                // Set before m(db) and the registered callbacks, which run in that order on each
                // open.
                this@EventRepo_Impl.a = db
                this@EventRepo_Impl.m(db)
                val callbacks = this@EventRepo_Impl.g
                if (callbacks != null) {
                    for (_callback in callbacks) {
                        _callback.a(db)
                    }
                }
            }

            override fun e(db: Q3.b_2) {
            }

            override fun f(db: Q3.b_2) {
                N3.c_2.a(db)
            }

            override fun g(db: Q3.b_2): x_2.b_2 {
                val _columnsAppWidgetHeartbeat = HashMap<String, e_2.a_2>(3)
                _columnsAppWidgetHeartbeat.put("id", e_2.a_2(1, "id", "INTEGER", null, true, 1))
                _columnsAppWidgetHeartbeat.put("appWidgetId", e_2.a_2(0, "appWidgetId", "INTEGER", null, true, 1))
                _columnsAppWidgetHeartbeat.put("heartbeatTime", e_2.a_2(0, "heartbeatTime", "INTEGER", null, true, 1))
                val _infoAppWidgetHeartbeat: e_2 = e_2("AppWidgetHeartbeat", _columnsAppWidgetHeartbeat, HashSet(0), HashSet(0))
                val _existingAppWidgetHeartbeat: e_2 = e_2.b_2.a(db, "AppWidgetHeartbeat")
                // Any difference from the table read from disk returns false, with both
                // descriptions in the message.
                if (!_infoAppWidgetHeartbeat.equals(_existingAppWidgetHeartbeat)) {
                    return x_2.b_2(false, "AppWidgetHeartbeat(fendedor.ios.widget.topwidgets.data.event.entity.AppWidgetHeartbeat).\n Expected:\n" + _infoAppWidgetHeartbeat + "\n Found:\n" + _existingAppWidgetHeartbeat)
                }
                return x_2.b_2(true, null)
            }
        }
        val _roomOpenHelperConfiguration: P3.c_2.b_2 = P3.c_2.b_2(config.a, config.b, x_2(config, _openCallback, "7cd43d8c2bdfa5a0aa06a9a48661ac2d", "b84f392a62f259366e5a71f53e8cdf60"), false, false)
        val _helper: P3.c_2 = config.c.a(_roomOpenHelperConfiguration)
        return _helper
    }

    override fun g(autoMigrationSpecs: LinkedHashMap<Class<Any>, Any>): List<Any> {
        // No automatic migrations are supplied.
        return mutableListOf()
    }

    override fun j(): Map<Class<out Any>, List<Class<out Any>>> {
        val _typeConvertersMap = HashMap<Class<out Any>, List<Class<out Any>>>()
        _typeConvertersMap.put(AppWidgetHeartbeatDao::class.java, emptyList())
        return _typeConvertersMap
    }

    override fun i(): Set<Class<Any>> {
        return HashSet()
    }

    override fun eventDao(): AppWidgetHeartbeatDao {
        return eventDaoLazy.value
    }
}
