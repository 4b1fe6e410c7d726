/*
 * Implements CCDatabase for Room. Each DAO is built lazily. The open helper creates, validates and
 * opens schema version 1 of three tables, and the same three tables are listed for the
 * invalidation tracker and for clearAllTables. The delegate is paired with two identity hashes,
 * and createAllTables writes the first of them into room_master_table. onOpen stores the database
 * and starts the invalidation tracker before any callback sees it. The names cc_block_author,
 * control_center and cc_unlock_item appear in several methods and must match in every one.
 */
package fendedor.ios.widget.topwidgets.data.controlcenter

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import dao.BlockAuthorDao
import dao.BlockAuthorDao_Impl
import dao.ControlCenterDao
import dao.ControlCenterDao_Impl
import dao.UnlockItemDao
import dao.UnlockItemDao_Impl

@Suppress("DEPRECATION", "DEPRECATION_ERROR")
class CCDatabase_Impl : CCDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so each DAO is built at most once, on its first
     * request, even when several threads ask at the same time. Every DAO gets this database
     * instance.
     */
    private val controlCenterDaoLazy = lazy { ControlCenterDao_Impl(this) }

    private val unlockItemDaoLazy = lazy { UnlockItemDao_Impl(this) }

    private val blockAuthorDaoLazy = lazy { BlockAuthorDao_Impl(this) }

    override fun controlCenterDao(): ControlCenterDao = controlCenterDaoLazy.value

    override fun unlockItemDao(): UnlockItemDao = unlockItemDaoLazy.value

    override fun blockAuthorDao(): BlockAuthorDao = blockAuthorDaoLazy.value

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback =
            RoomOpenHelper(
                config,
                object : RoomOpenHelper.Delegate(1) {
                    // Creates every table and index. IF NOT EXISTS makes a rerun harmless. The
                    // hash stored in room_master_table is the same literal as the first hash
                    // passed to RoomOpenHelper below.
                    override fun createAllTables(db: SupportSQLiteDatabase) {
                        // author_id has no unique index, so the same author can be stored in more
                        // than one row.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `cc_block_author` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `author_id` INTEGER NOT NULL)")
                        // category is the only nullable column in any table, and onValidateSchema
                        // marks it notNull false to match.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `control_center` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unique_key` TEXT NOT NULL, `name` TEXT NOT NULL, `author_id` INTEGER NOT NULL, `authorName` TEXT NOT NULL, `authorAvatarUrl` TEXT NOT NULL, `create_time` TEXT NOT NULL, `preview_path` TEXT NOT NULL, `preview_blur` TEXT NOT NULL, `download_url` TEXT NOT NULL, `category` TEXT)")
                        // A second row with an existing unique_key breaks this constraint. The
                        // outcome then depends on the conflict action of the insert that tried it.
                        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_control_center_unique_key` ON `control_center` (`unique_key`)")
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_control_center_name_category` ON `control_center` (`name`, `category`)")
                        // Both composite indexes start with name, category, and this one adds
                        // author_id as a third column.
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_control_center_name_category_author_id` ON `control_center` (`name`, `category`, `author_id`)")
                        db.execSQL("CREATE TABLE IF NOT EXISTS `cc_unlock_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `cc_id` INTEGER NOT NULL)")
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_cc_unlock_item_cc_id` ON `cc_unlock_item` (`cc_id`)")
                        // Only the pair must be unique: the same key may appear under different
                        // cc_id values, but not twice under one cc_id.
                        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cc_unlock_item_key_cc_id` ON `cc_unlock_item` (`key`, `cc_id`)")
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                        // The fixed id 42 with INSERT OR REPLACE keeps a single row, so the hash
                        // is overwritten rather than duplicated on a rerun.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd4fcde46ad6ad2a2f0d26759391646b5')")
                    }

                    // Drops only the three data tables. room_master_table is not dropped here.
                    override fun dropAllTables(db: SupportSQLiteDatabase) {
                        db.execSQL("DROP TABLE IF EXISTS `cc_block_author`")
                        db.execSQL("DROP TABLE IF EXISTS `control_center`")
                        db.execSQL("DROP TABLE IF EXISTS `cc_unlock_item`")
                        val callbacks = this@CCDatabase_Impl.mCallbacks
                        if (callbacks != null) {
                            for (callback in callbacks) {
                                callback.javaClass
                            }
                        }
                    }

                    override fun onCreate(db: SupportSQLiteDatabase) {
                        val callbacks = this@CCDatabase_Impl.mCallbacks
                        if (callbacks != null) {
                            for (callback in callbacks) {
                                callback.javaClass
                            }
                        }
                    }

                    override fun onOpen(db: SupportSQLiteDatabase) {
                        // The database is stored and the invalidation tracker is set up before
                        // callbacks run, so a callback can already query and observe changes.
                        this@CCDatabase_Impl.mDatabase = db
                        this@CCDatabase_Impl.internalInitInvalidationTracker(db)
                        val callbacks = this@CCDatabase_Impl.mCallbacks
                        if (callbacks != null) {
                            for (callback in callbacks) {
                                callback.onOpen(db)
                            }
                        }
                    }

                    override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    }

                    override fun onPostMigrate(db: SupportSQLiteDatabase) {
                        // Runs after any migration step. No migrations are defined in this class.
                        androidx.room.util.dropFtsSyncTriggers(db)
                    }

                    // Compares the expected schema of every table with the one found in the database
                    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                        // The map is keyed by column name. The fourth argument is the column's
                        // primary-key position: 1 marks id as the only key column, and 0 means the
                        // column is not part of the key.
                        val columnsCCBlockAuthor =
                            HashMap<String, TableInfo.Column>(2).apply {
                                put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                                put("author_id", TableInfo.Column("author_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                            }
                        // This table is expected to have no indices and no foreign keys.
                        val indicesCCBlockAuthor = HashSet<TableInfo.Index>(0)
                        val infoCCBlockAuthor = TableInfo("cc_block_author", columnsCCBlockAuthor, HashSet(0), indicesCCBlockAuthor)
                        val existingCCBlockAuthor = TableInfo.read(db, "cc_block_author")
                        // The first mismatch returns at once with a message that holds the table,
                        // the entity class, the expected schema and the found schema, and later
                        // tables are not checked. With cc_block_author wrong, control_center is
                        // never read.
                        if (!infoCCBlockAuthor.equals(existingCCBlockAuthor)) {
                            return RoomOpenHelper.ValidationResult(
                                false,
                                "cc_block_author(fendedor.ios.widget.topwidgets.data.controlcenter.entity.CCBlockAuthor).\n Expected:\n" + infoCCBlockAuthor + "\n Found:\n" + existingCCBlockAuthor,
                            )
                        }
                        val columnsControlCenter =
                            HashMap<String, TableInfo.Column>(11).apply {
                                put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                                put("unique_key", TableInfo.Column("unique_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                                put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                                put("author_id", TableInfo.Column("author_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                                put("authorName", TableInfo.Column("authorName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                                put("authorAvatarUrl", TableInfo.Column("authorAvatarUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                                put("create_time", TableInfo.Column("create_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                                put("preview_path", TableInfo.Column("preview_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                                put("preview_blur", TableInfo.Column("preview_blur", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                                put("download_url", TableInfo.Column("download_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                                put("category", TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                            }
                        // Each index is described by its name, whether it is unique, its columns
                        // in order, and one sort order per column. The lists must match the CREATE
                        // INDEX statements above.
                        val indicesControlCenter = HashSet<TableInfo.Index>(3)
                        indicesControlCenter.add(TableInfo.Index("index_control_center_unique_key", true, listOf("unique_key"), listOf("ASC")))
                        indicesControlCenter.add(TableInfo.Index("index_control_center_name_category", false, listOf("name", "category"), listOf("ASC", "ASC")))
                        indicesControlCenter.add(TableInfo.Index("index_control_center_name_category_author_id", false, listOf("name", "category", "author_id"), listOf("ASC", "ASC", "ASC")))
                        val infoControlCenter = TableInfo("control_center", columnsControlCenter, HashSet(0), indicesControlCenter)
                        val existingControlCenter = TableInfo.read(db, "control_center")
                        if (!infoControlCenter.equals(existingControlCenter)) {
                            return RoomOpenHelper.ValidationResult(
                                false,
                                "control_center(fendedor.ios.widget.topwidgets.data.controlcenter.entity.ControlCenter).\n Expected:\n" + infoControlCenter + "\n Found:\n" + existingControlCenter,
                            )
                        }
                        val columnsCCUnlockItem =
                            HashMap<String, TableInfo.Column>(3).apply {
                                put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                                put("key", TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                                put("cc_id", TableInfo.Column("cc_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                            }
                        val indicesCCUnlockItem = HashSet<TableInfo.Index>(2)
                        indicesCCUnlockItem.add(TableInfo.Index("index_cc_unlock_item_cc_id", false, listOf("cc_id"), listOf("ASC")))
                        indicesCCUnlockItem.add(TableInfo.Index("index_cc_unlock_item_key_cc_id", true, listOf("key", "cc_id"), listOf("ASC", "ASC")))
                        val infoCCUnlockItem = TableInfo("cc_unlock_item", columnsCCUnlockItem, HashSet(0), indicesCCUnlockItem)
                        val existingCCUnlockItem = TableInfo.read(db, "cc_unlock_item")
                        if (!infoCCUnlockItem.equals(existingCCUnlockItem)) {
                            return RoomOpenHelper.ValidationResult(
                                false,
                                "cc_unlock_item(fendedor.ios.widget.topwidgets.data.controlcenter.entity.CCUnlockItem).\n Expected:\n" + infoCCUnlockItem + "\n Found:\n" + existingCCUnlockItem,
                            )
                        }
                        // Reached only when all three tables match.
                        return RoomOpenHelper.ValidationResult(true, null)
                    }
                },
                "d4fcde46ad6ad2a2f0d26759391646b5",
                "be2473f6f18b5f6da12bf849d137f826",
            )
        // The arguments are the context, the database name, the Room callback, false for
        // useNoBackupDirectory and false for allowDataLossOnRecovery.
        val configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, callback, false, false)
        // The !! throws NullPointerException if the configuration carries no open-helper factory.
        return config.sqliteOpenHelperFactory!!.create(configuration)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // There are no shadow tables and no view mappings, so only these three tables are observed
        // for changes.
        return InvalidationTracker(this, HashMap(0), HashMap(0), "cc_block_author", "control_center", "cc_unlock_item")
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // There are no auto-migrations, and the next method likewise requires no auto-migration
        // specs.
        return ArrayList<Migration>()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        // Each DAO maps to an empty list, meaning none of them declares a required type converter.
        val typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        typeConvertersMap[BlockAuthorDao::class.java] = emptyList()
        typeConvertersMap[ControlCenterDao::class.java] = emptyList()
        typeConvertersMap[UnlockItemDao::class.java] = emptyList()
        return typeConvertersMap
    }

    override fun clearAllTables() {
        // The writable database is fetched before the transaction, and the finally block uses it
        // after endTransaction.
        val db = openHelper.writableDatabase
        try {
            // All three DELETEs share one transaction. If any DELETE throws,
            // setTransactionSuccessful is skipped and none of the deletions are kept.
            beginTransaction()
            for (table in listOf("cc_block_author", "control_center", "cc_unlock_item")) {
                db.execSQL("DELETE FROM `$table`")
            }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // The checkpoint runs in finally, even after a failed delete, and the cursor it
            // returns is closed at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite cannot run VACUUM inside a transaction. When the caller already holds an
            // outer transaction, inTransaction() is still true here and the VACUUM is skipped.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }
}
