/*
 * Implements WeatherInfoDao over the weather_info table of the WidgetRepo_Impl database. Write
 * methods wrap their work in a callable that receives this DAO. They run it directly when the
 * caller already holds an open transaction, and otherwise hand it to CoroutinesRoom.execute as a
 * new transaction. getByCityId builds a one-parameter query, runs it outside a transaction
 * together with a cancellation signal, and maps rows to WeatherInfoEntity by column name. saveAll
 * and save add nothing here and run the interface's own bodies.
 */
package app.weather2

import android.database.Cursor
import android.os.CancellationSignal
import app.jalrerex.WeatherInfoEntity
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo_Impl
import datetime.DateTimeConverter
import java.time.OffsetDateTime
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class WeatherInfoDaoImpl(
    db: WidgetRepo_Impl
) : WeatherInfoDao {
    /**
     * The database that every callable and query of this DAO uses; the adapters below are bound to
     * the same instance.
     */
    val database: RoomDatabase

    /**
     * Public, so the callables, which receive this DAO, can reach the statement adapters.
     */
    val insertionAdapter: WeatherInfoInsertAdapter

    val deletionAdapter: WeatherInfoDeletionAdapter

    val updateAdapter: WeatherInfoUpdateAdapter
    /**
     * All four fields are assigned once here from the same db, so each adapter prepares its
     * statements against the database this DAO reads from.
     */
    init {
        this.database = db
        this.insertionAdapter = WeatherInfoInsertAdapter(db)
        this.deletionAdapter = WeatherInfoDeletionAdapter(db)
        this.updateAdapter = WeatherInfoUpdateAdapter(db)
    }

    /**
     * Delegates to the default body declared in WeatherInfoDao, so its behaviour is defined there.
     */
    override suspend fun saveAll(entities: Array<WeatherInfoEntity>) {
        super.saveAll(entities)
    }

    /**
     * Likewise returns the Long produced by the interface's default save.
     */
    override suspend fun save(entity: WeatherInfoEntity): Long = super.save(entity)

    /**
     * Returns the Int produced by WeatherInfoUpdateCallable on whichever of the two paths runs.
     */
    override suspend fun update(entity: WeatherInfoEntity): Int {
        val callable = WeatherInfoUpdateCallable(this, entity)
        val db: RoomDatabase = database
        // Inside an open transaction the work runs on the calling thread
        return if (db.isOpen && db.inTransaction()) {
            callable.call()
        } else {
            // true asks Room to run the callable inside a new transaction on its own executor, and
            // the coroutine suspends until it finishes.
            CoroutinesRoom.execute(db, true, callable)
        }
    }

    override suspend fun insertAll(entities: Array<WeatherInfoEntity>) {
        val callable = WeatherInfoInsertArrayCallable(this, entities)
        val db: RoomDatabase = database
        // Same choice as update: inside the caller's transaction, the rows commit or roll back
        // with it; otherwise Room opens a new transaction for them.
        if (db.isOpen && db.inTransaction()) {
            callable.call()
        } else {
            CoroutinesRoom.execute(db, true, callable)
        }
    }

    /**
     * Mirrors insertAll with the update callable and returns nothing to the caller.
     */
    override suspend fun updateAll(entities: Array<WeatherInfoEntity>) {
        val callable = WeatherInfoUpdateArrayCallable(this, entities)
        val db: RoomDatabase = database
        if (db.isOpen && db.inTransaction()) {
            callable.call()
        } else {
            CoroutinesRoom.execute(db, true, callable)
        }
    }

    /**
     * Returns the Int the delete callable produces; an empty array takes the same path with no
     * special check.
     */
    override suspend fun delete(entities: Array<WeatherInfoEntity>): Int {
        val callable = WeatherInfoDeleteArrayCallable(this, entities)
        val db: RoomDatabase = database
        return if (db.isOpen && db.inTransaction()) {
            callable.call()
        } else {
            CoroutinesRoom.execute(db, true, callable)
        }
    }

    /**
     * Returns every weather_info row whose city_id matches, deleted or not, because the query has
     * no is_deleted filter; an unknown cityId gives an empty list.
     */
    override suspend fun getByCityId(cityId: Long): List<WeatherInfoEntity> {
        // Acquired from Room's statement pool with one argument slot and released back in the
        // finally block below, so it must not be used after the query ends.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * from weather_info where city_id = ?", 1)
        var _argIndex = 1
        _statement.bindLong(_argIndex, cityId)
        val _cancellationSignal = CancellationSignal()
        // false runs the read without a transaction, and Room's coroutine bridge receives the
        // cancellation signal alongside the callable.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<List<WeatherInfoEntity>> {
         override fun call(): List<WeatherInfoEntity> {
            val _cursor: Cursor = query(database, _statement, false, null)
            try {
                // Columns are found by name, so their order in the table can change; a missing
                // column throws IllegalArgumentException before any row is read.
                val __cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                val __cursorIndexOfCityId: Int = getColumnIndexOrThrow(_cursor, "city_id")
                val __cursorIndexOfExtraData: Int = getColumnIndexOrThrow(_cursor, "extra_data")
                val __cursorIndexOfIsMocked: Int = getColumnIndexOrThrow(_cursor, "is_mocked")
                val __cursorIndexOfOtherJsonString: Int = getColumnIndexOrThrow(_cursor, "other_json_string")
                val __cursorIndexOfText1: Int = getColumnIndexOrThrow(_cursor, "_temp_1")
                val __cursorIndexOfText2: Int = getColumnIndexOrThrow(_cursor, "_temp_2")
                val __cursorIndexOfText3: Int = getColumnIndexOrThrow(_cursor, "_temp_3")
                val __cursorIndexOfText4: Int = getColumnIndexOrThrow(_cursor, "_temp_4")
                val __cursorIndexOfText5: Int = getColumnIndexOrThrow(_cursor, "_temp_5")
                val __cursorIndexOfLong1: Int = getColumnIndexOrThrow(_cursor, "_long_1")
                val __cursorIndexOfLong2: Int = getColumnIndexOrThrow(_cursor, "_long_2")
                val __cursorIndexOfLong3: Int = getColumnIndexOrThrow(_cursor, "_long_3")
                val __cursorIndexOfLong4: Int = getColumnIndexOrThrow(_cursor, "_long_4")
                val __cursorIndexOfLong5: Int = getColumnIndexOrThrow(_cursor, "_long_5")
                val __cursorIndexOfIsDeleted: Int = getColumnIndexOrThrow(_cursor, "is_deleted")
                val __cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "create_time")
                val __cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, "update_time")
                val __cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, "deleted_time")
                // Presized to the row count; zero rows give an empty list, never null.
                val _result: MutableList<WeatherInfoEntity> = ArrayList(_cursor.getCount())
                while (_cursor.moveToNext()) {
                    val _item: WeatherInfoEntity
                    val _tmpId: Long
                    // id and city_id are read without null checks because the entity takes them as
                    // non-null Longs.
                    _tmpId = _cursor.getLong(__cursorIndexOfId)
                    val _tmpCityId: Long
                    _tmpCityId = _cursor.getLong(__cursorIndexOfCityId)
                    val _tmpExtraData: String
                    // extra_data is read directly with no isNull check, unlike the optional text
                    // columns below.
                    _tmpExtraData = _cursor.getString(__cursorIndexOfExtraData)
                    val _tmpIsMocked: Boolean
                    val _tmp: Int
                    _tmp = _cursor.getInt(__cursorIndexOfIsMocked)
                    // Any nonzero is_mocked value gives true; only 0 gives false.
                    _tmpIsMocked = _tmp != 0
                    val _tmpOtherJsonString: String?
                    if (_cursor.isNull(__cursorIndexOfOtherJsonString)) {
                        _tmpOtherJsonString = null
                    } else {
                        _tmpOtherJsonString = _cursor.getString(__cursorIndexOfOtherJsonString)
                    }
                    val _tmpTempText1: String?
                    if (_cursor.isNull(__cursorIndexOfText1)) {
                        _tmpTempText1 = null
                    } else {
                        _tmpTempText1 = _cursor.getString(__cursorIndexOfText1)
                    }
                    val _tmpTempText2: String?
                    if (_cursor.isNull(__cursorIndexOfText2)) {
                        _tmpTempText2 = null
                    } else {
                        _tmpTempText2 = _cursor.getString(__cursorIndexOfText2)
                    }
                    val _tmpTempText3: String?
                    if (_cursor.isNull(__cursorIndexOfText3)) {
                        _tmpTempText3 = null
                    } else {
                        _tmpTempText3 = _cursor.getString(__cursorIndexOfText3)
                    }
                    val _tmpTempText4: String?
                    if (_cursor.isNull(__cursorIndexOfText4)) {
                        _tmpTempText4 = null
                    } else {
                        _tmpTempText4 = _cursor.getString(__cursorIndexOfText4)
                    }
                    val _tmpTempText5: String?
                    if (_cursor.isNull(__cursorIndexOfText5)) {
                        _tmpTempText5 = null
                    } else {
                        _tmpTempText5 = _cursor.getString(__cursorIndexOfText5)
                    }
                    val _tmpExtraLong1: Long?
                    if (_cursor.isNull(__cursorIndexOfLong1)) {
                        _tmpExtraLong1 = null
                    } else {
                        _tmpExtraLong1 = _cursor.getLong(__cursorIndexOfLong1)
                    }
                    val _tmpExtraLong2: Long?
                    if (_cursor.isNull(__cursorIndexOfLong2)) {
                        _tmpExtraLong2 = null
                    } else {
                        _tmpExtraLong2 = _cursor.getLong(__cursorIndexOfLong2)
                    }
                    val _tmpExtraLong3: Long?
                    if (_cursor.isNull(__cursorIndexOfLong3)) {
                        _tmpExtraLong3 = null
                    } else {
                        _tmpExtraLong3 = _cursor.getLong(__cursorIndexOfLong3)
                    }
                    val _tmpExtraLong4: Long?
                    if (_cursor.isNull(__cursorIndexOfLong4)) {
                        _tmpExtraLong4 = null
                    } else {
                        _tmpExtraLong4 = _cursor.getLong(__cursorIndexOfLong4)
                    }
                    val _tmpExtraLong5: Long?
                    if (_cursor.isNull(__cursorIndexOfLong5)) {
                        _tmpExtraLong5 = null
                    } else {
                        _tmpExtraLong5 = _cursor.getLong(__cursorIndexOfLong5)
                    }
                    val _tmpIsDeleted: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _cursor.getInt(__cursorIndexOfIsDeleted)
                    // is_deleted follows the same nonzero rule, so a stored 1 reads back as true.
                    _tmpIsDeleted = _tmp_1 != 0
                    val _tmpCreateTime: OffsetDateTime?
                    val _tmp_2: String?
                    if (_cursor.isNull(__cursorIndexOfCreateTime)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _cursor.getString(__cursorIndexOfCreateTime)
                    }
                    // Each stored time string, or null, is turned into an OffsetDateTime? by
                    // DateTimeConverter.
                    _tmpCreateTime = DateTimeConverter.toOffsetDateTime(_tmp_2)
                    val _tmpUpdateTime: OffsetDateTime?
                    val _tmp_3: String?
                    if (_cursor.isNull(__cursorIndexOfUpdateTime)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _cursor.getString(__cursorIndexOfUpdateTime)
                    }
                    _tmpUpdateTime = DateTimeConverter.toOffsetDateTime(_tmp_3)
                    val _tmpDeleteTime: OffsetDateTime?
                    val _tmp_4: String?
                    if (_cursor.isNull(__cursorIndexOfDeleteTime)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _cursor.getString(__cursorIndexOfDeleteTime)
                    }
                    // The deleted_time column fills the last constructor argument.
                    _tmpDeleteTime = DateTimeConverter.toOffsetDateTime(_tmp_4)
                    // Arguments follow WeatherInfoEntity's constructor order; the values come from
                    // the column indexes resolved by name above, not from the table layout.
                    _item =
                            WeatherInfoEntity(_tmpId,_tmpCityId,_tmpExtraData,_tmpIsMocked,_tmpOtherJsonString,_tmpTempText1,_tmpTempText2,_tmpTempText3,_tmpTempText4,_tmpTempText5,_tmpExtraLong1,_tmpExtraLong2,_tmpExtraLong3,_tmpExtraLong4,_tmpExtraLong5,_tmpIsDeleted,_tmpCreateTime,_tmpUpdateTime,_tmpDeleteTime)
                    _result.add(_item)
                }
                return _result
            } finally {
                // The cursor is closed and the statement is returned to the pool even if mapping
                // throws.
                _cursor.close()
                _statement.release()
            }
        }
        })
    }
}
