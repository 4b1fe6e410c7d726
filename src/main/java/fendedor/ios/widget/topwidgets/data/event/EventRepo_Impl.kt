/*
 * Provides the Room database for the single `AppWidgetHeartbeat` table, at schema version 1.
 * `createOpenHelper` wraps a delegate in a `RoomOpenHelper`, which calls the delegate to create,
 * drop and validate that table. On each open, the delegate stores the connection, starts the
 * invalidation tracker and runs the registered callbacks, in that order. The heartbeat DAO is
 * built on first use and shared for the life of the instance. The database declares no
 * auto-migrations and needs no type converters.
 */
package fendedor.ios.widget.topwidgets.data.event

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import heartbeat.AppWidgetHeartbeatDao
import heartbeat.AppWidgetHeartbeatDao_Impl

@Suppress("DEPRECATION", "DEPRECATION_ERROR")
class EventRepo_Impl : EventRepo() {
    /**
     * Kotlin's default `lazy` is synchronized, so concurrent first callers of `eventDao()` still
     * share one DAO bound to this database.
     */
    private val eventDaoLazy = lazy<AppWidgetHeartbeatDao> { AppWidgetHeartbeatDao_Impl(this) }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        // Only `AppWidgetHeartbeat` is observed; the empty maps mean there are no FTS shadow
        // tables and no views whose changes must be mapped to it.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "AppWidgetHeartbeat")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The version 1 given here is the schema version Room compares against the database file
        // when deciding whether to create or migrate.
        val _openCallback: RoomOpenHelper.Delegate = object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `AppWidgetHeartbeat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appWidgetId` INTEGER NOT NULL, `heartbeatTime` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // This hash is the same string passed as the first hash to RoomOpenHelper below, so a schema
                // change must update both together.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7cd43d8c2bdfa5a0aa06a9a48661ac2d')")
            }

            // Drops only the entity table; `room_master_table` stays.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `AppWidgetHeartbeat`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Set before the tracker and the registered callbacks, which run in that order on each
                // open.
                this@EventRepo_Impl.mDatabase = db
                this@EventRepo_Impl.internalInitInvalidationTracker(db)
                val callbacks = this@EventRepo_Impl.mCallbacks
                if (callbacks != null) {
                    for (_callback in callbacks) {
                        _callback.onOpen(db)
                    }
                }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
            }

            // Runs once migrations are done and strips FTS sync triggers from the database.
            override fun onPostMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            // Builds the expected table description and compares it with what SQLite reports. Any
            // difference in column names, types, NOT NULL flags, primary key position, foreign
            // keys or indices fails. For example, a nullable `heartbeatTime` column gives notNull
            // false against the expected true, so the result is invalid and its message holds both
            // descriptions.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsAppWidgetHeartbeat = HashMap<String, TableInfo.Column>(3)
                // Primary key position 1 marks `id` as the only key column; the 0 on the other
                // columns means they are not part of the key.
                _columnsAppWidgetHeartbeat.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppWidgetHeartbeat.put("appWidgetId", TableInfo.Column("appWidgetId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppWidgetHeartbeat.put("heartbeatTime", TableInfo.Column("heartbeatTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _infoAppWidgetHeartbeat: TableInfo = TableInfo("AppWidgetHeartbeat", _columnsAppWidgetHeartbeat, HashSet<TableInfo.ForeignKey>(0), HashSet<TableInfo.Index>(0))
                val _existingAppWidgetHeartbeat: TableInfo = TableInfo.read(db, "AppWidgetHeartbeat")
                if (!_infoAppWidgetHeartbeat.equals(_existingAppWidgetHeartbeat)) {
                    return RoomOpenHelper.ValidationResult(false, "AppWidgetHeartbeat(fendedor.ios.widget.topwidgets.data.event.entity.AppWidgetHeartbeat).\n Expected:\n" + _infoAppWidgetHeartbeat + "\n Found:\n" + _existingAppWidgetHeartbeat)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }
        // `RoomOpenHelper` checks the hash stored in `room_master_table` against these two values.
        // The two trailing `false` flags are the Configuration's `useNoBackupDirectory` and
        // `allowDataLossOnRecovery` options.
        val _roomOpenHelperConfiguration: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, RoomOpenHelper(config, _openCallback, "7cd43d8c2bdfa5a0aa06a9a48661ac2d", "b84f392a62f259366e5a71f53e8cdf60"), false, false)
        // The `!!` throws a NullPointerException if the configuration carries no open-helper
        // factory.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_roomOpenHelperConfiguration)
        return _helper
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return mutableListOf()
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        // The DAO is listed with an empty list, meaning it requires no type converters.
        _typeConvertersMap.put(AppWidgetHeartbeatDao::class.java, emptyList())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    override fun eventDao(): AppWidgetHeartbeatDao {
        return eventDaoLazy.value
    }
}
