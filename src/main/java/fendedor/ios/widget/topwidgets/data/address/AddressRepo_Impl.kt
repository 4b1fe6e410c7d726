/*
 * Concrete Room database for the single address table at schema version 1. createOpenHelper builds
 * a RoomOpenHelper whose delegate creates, drops and validates that table and forwards lifecycle
 * events to the registered callbacks. onOpen stores the opened database and starts invalidation
 * tracking before any callback runs. The DAO is built lazily on first request and then reused.
 * clearAllTables deletes every row inside a transaction, and its endTransaction goes through the
 * logging override in AddressRepo.
 */
package fendedor.ios.widget.topwidgets.data.address

import app.address.dao.AddressDao
import app.address.dao.AddressDaoImpl
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress("DEPRECATION", "DEPRECATION_ERROR")
class AddressRepo_Impl : AddressRepo() {
    /**
     * Builds the DAO on the first getAddressDao call and returns that same instance afterwards;
     * the DAO receives this database, so it shares its open helper and transactions.
     */
    private val addressDaoLazy =
        lazy { AddressDaoImpl(this) }
    /**
     * Tracks only the address table, with no shadow tables or views, so observers are notified
     * only about writes to that table.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "address")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The 1 passed to the delegate is the schema version. Room compares it with the version
        // stored in the file to decide between create, migrate or open.
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // The column set and the composite index created here must match what
                // onValidateSchema expects, or opening an existing file fails validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `country` TEXT NOT NULL, `name` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `priority` INTEGER NOT NULL)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_address_name_priority` ON `address` (`name`, `priority`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The hash written here must equal the first hash passed to RoomOpenHelper below,
                // because Room checks the stored value against it on every open.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c1380825b194ae1eb1faab2fab98475')")
            }

            // Used for destructive migration. It drops only the address table and then lets each
            // callback react through onDestructiveMigration.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `address`")
                val _callbacks: List<RoomDatabase.Callback>? = this@AddressRepo_Impl.mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.onDestructiveMigration(db)
                    }
                }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks: List<RoomDatabase.Callback>? = this@AddressRepo_Impl.mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.onCreate(db)
                    }
                }
            }

            // mDatabase is set before the invalidation tracker is initialised because the tracker
            // works on this database; callbacks run last, so they see a fully set up instance.
            override fun onOpen(db: SupportSQLiteDatabase) {
                this@AddressRepo_Impl.mDatabase = db
                this@AddressRepo_Impl.internalInitInvalidationTracker(db)
                val _callbacks: List<RoomDatabase.Callback>? = this@AddressRepo_Impl.mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.onOpen(db)
                    }
                }
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // Removes FTS sync triggers before a migration runs. This schema declares no FTS
            // tables, so normally there is nothing to drop.
            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            // Compares the expected table shape with the one read from the file and reports
            // expected versus found text on a mismatch.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsAddress: HashMap<String, TableInfo.Column> = HashMap(6)
                // The arguments are name, type, not null, primary key position, default and
                // origin. id has position 1 as the only key column, and every other column has 0.
                _columnsAddress.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsAddress.put(
                    "country",
                    TableInfo.Column("country", "TEXT", true, 0, null, 1)
                )
                _columnsAddress.put(
                    "name",
                    TableInfo.Column("name", "TEXT", true, 0, null, 1)
                )
                _columnsAddress.put(
                    "latitude",
                    TableInfo.Column("latitude", "TEXT", true, 0, null, 1)
                )
                _columnsAddress.put(
                    "longitude",
                    TableInfo.Column("longitude", "TEXT", true, 0, null, 1)
                )
                _columnsAddress.put(
                    "priority",
                    TableInfo.Column("priority", "INTEGER", true, 0, null, 1)
                )
                val _foreignKeysAddress: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesAddress: HashSet<TableInfo.Index> = HashSet(1)
                _indicesAddress.add(
                    TableInfo.Index(
                        "index_address_name_priority", false,
                        listOf("name", "priority"), listOf("ASC", "ASC")
                    )
                )
                val _infoAddress: TableInfo = TableInfo(
                    "address", _columnsAddress, _foreignKeysAddress,
                    _indicesAddress
                )
                val _existingAddress: TableInfo =
                    TableInfo.read(db, "address")
                // Any difference in columns, types, nullability, keys or the index makes this
                // mismatch and blocks opening with the message below.
                if (!_infoAddress.equals(_existingAddress)) {
                    return RoomOpenHelper.ValidationResult(
                        false,
                        "address(fendedor.ios.widget.topwidgets.data.address.entity.Address).\n Expected:\n" +
                            _infoAddress + "\n Found:\n" + _existingAddress
                    )
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "0c1380825b194ae1eb1faab2fab98475", "301e7e51a5445d40d3148052373c2eee")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(
            config.context, config.name, _openCallback, false, false
        )
        // The factory must be present in the configuration. A null here throws
        // NullPointerException through the !! operator.
        return config.sqliteOpenHelperFactory!!.create(
            _sqliteConfig
        )
    }

    /**
     * No auto migrations are declared, so upgrades rely on migrations supplied elsewhere or on
     * destructive fallback.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    /**
     * Registers AddressDao with an empty list, meaning the DAO needs no type converters.
     */
    override fun getRequiredTypeConverters(): MutableMap<Class<out Any?>, List<Class<out Any?>>> {
        val _typeConvertersMap: HashMap<Class<out Any?>, List<Class<out Any?>>> = HashMap()
        _typeConvertersMap.put(AddressDao::class.java, emptyList())
        return _typeConvertersMap
    }

    /**
     * Deletes every address row. The sequence is begin, delete, mark successful, then end in
     * finally, so a failed delete ends the transaction without committing it.
     */
    override fun clearAllTables() {
        val _db = openHelper.writableDatabase
        try {
            beginTransaction()
            _db.execSQL("DELETE FROM `address`")
            setTransactionSuccessful()
        } finally {
            // Calls the AddressRepo override, so a failure while ending is logged and rethrown
            // before the cleanup steps below.
            endTransaction()
            // A full WAL checkpoint writes the deletions back into the main database file before
            // the space is reclaimed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction. If the caller already holds an outer
            // transaction, nesting leaves inTransaction true, so VACUUM is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getAddressDao(): AddressDao = addressDaoLazy.value
}
