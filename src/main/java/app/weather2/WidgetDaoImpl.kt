/*
 * Reads and writes rows of the my_widget table for AppWidgetDao2 through Room's low-level query
 * API. Most reads acquire a pooled RoomSQLiteQuery, bind their arguments by 1-based position, run
 * a Callable that walks a Cursor and builds one MyWidgetEntity per row, then close the cursor and
 * release the query in a finally block. Suspend reads run through CoroutinesRoom.execute,
 * observeEnabled returns a Flow that Room re-runs after changes to my_widget, and getConfigList
 * blocks the calling thread. Most reads keep only rows whose is_deleted is '0', but queryById,
 * countWidgetTypes and countWeatherOrXPanelConfigs do not filter on it. Inserts and updates go
 * through the adapter fields, one transaction per call.
 */
package app.weather2

import android.database.Cursor
import android.os.CancellationSignal
import android.util.Log
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import app.theme.data.StyleParser
import app.jalrerex.MyWidgetEntity
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo_Impl
import converter.WeatherTypeConverter
import datetime.DateTimeConverter
import java.time.OffsetDateTime
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType

class WidgetDaoImpl(
    __db: WidgetRepo_Impl
) : AppWidgetDao2 {
    /**
     * The constructor receives a WidgetRepo_Impl and stores it typed as RoomDatabase, so
     * WidgetRepo_Impl has to be a RoomDatabase subtype for this to compile. Every query,
     * transaction and adapter in the class is built on this single instance, so all of them share
     * its connection pool and its invalidation tracker. Swapping in a different database object
     * here would move every method of the DAO to that object together.
     */
    private val __db: RoomDatabase = __db

    // The name the callables of this DAO use.
    internal val database: RoomDatabase get() = __db

    /**
     * Built once with the DAO from the same database instance and used only by insertWidget. There
     * it writes one entity and yields the Long that insertWidget returns. It is called inside a
     * transaction opened by insertWidget, so it does not need to open one itself.
     */
    internal val insertionAdapter = WidgetInsertAdapter(__db)

    internal val deletionAdapter = WidgetDeleteAdapter(__db)

    /**
     * Shared by updateWidget and updateWidgets. Both hand it the whole array in a single
     * handleMultiple call inside one transaction, so the adapter sees every entity of a call
     * together rather than one per transaction.
     */
    internal val updateAdapter = WidgetUpdateAdapter(__db)

    /**
     * Returns the live row that matches type, style and size exactly and whose _temp_1 and _temp_3
     * columns fit the last two arguments. If several rows match, the one with the greatest
     * update_time is returned. It returns null when nothing qualifies. Only the first row of the
     * cursor is mapped, so at most one entity is built even if the table holds duplicates.
     */
    override suspend fun findSameConfig(
        type: WidgetType,
        style: String,
        size: WidgetSize,
        unitForDistanceOrWeather: String,
        themeWidgetId: String
    ): MyWidgetEntity? {
        // Each of these two arguments fills two placeholders, one for the equality test and one
        // for the empty-argument test. The locals are bound at positions 4 and 5 and at positions
        // 6 and 7, so the placeholder order in the SQL and the bind order below have to change
        // together.
        val temp1 = unitForDistanceOrWeather
        val temp3 = themeWidgetId
        // Each OR group accepts a row when its column equals the argument, or when the column is
        // NULL and the argument is empty. Example: with themeWidgetId = "x", only rows whose
        // _temp_3 is "x" match, because NULL = 'x' is not true in SQL. With an empty
        // themeWidgetId, rows whose _temp_3 is NULL match as well. In SQLite NULL sorts lowest, so
        // ORDER BY update_time DESC places rows without an update_time last, and LIMIT 1 keeps
        // only the top row.
        val _sql: String =
            "\n" + "    SELECT * FROM my_widget\n" + "      WHERE type = ?\n" + "        AND style = ?\n" + "        AND size = ?\n" + "        AND is_deleted = '0'\n" + "        AND (_temp_1 = ? OR (_temp_1 IS NULL AND ? = ''))\n" + "        AND (_temp_3 = ? OR (_temp_3 IS NULL AND ? = ''))\n" + "      ORDER BY update_time DESC LIMIT 1\n"
        // Acquires a pooled query with 7 argument slots, one per placeholder in the SQL above. The
        // count must be kept equal to the number of ? marks. The finally block inside call returns
        // the object to Room's pool through release, and it must not be touched after that.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 7)
        var _argIndex: Int = 1
        // Position 1 is type, converted to its stored text by WeatherTypeConverter.fromWidgetType.
        // When rows are read back, the same column passes through
        // WeatherTypeConverter.toWidgetType, so the two conversions have to stay consistent for
        // this filter to find rows at all.
        _statement.bindString(_argIndex, WeatherTypeConverter.fromWidgetType(type))
        _argIndex = 2
        _statement.bindString(_argIndex, style)
        _argIndex = 3
        // size is bound by its enum name. When rows are read back, the stored size text passes
        // through StyleParser.parseStyle, so a row matches here only if its size column holds
        // exactly the name of the given enum constant.
        _statement.bindString(_argIndex, size.name)
        _argIndex = 4
        // Positions 4 and 5 both receive unitForDistanceOrWeather. Position 4 serves the equality
        // test on _temp_1 and position 5 the empty-argument test inside the same OR group.
        _statement.bindString(_argIndex, temp1)
        _argIndex = 5
        _statement.bindString(_argIndex, temp1)
        _argIndex = 6
        _statement.bindString(_argIndex, temp3)
        _argIndex = 7
        _statement.bindString(_argIndex, temp3)
        // A new signal is made for each call and passed to CoroutinesRoom.execute, which cancels
        // it when the calling coroutine is cancelled while the query is still running.
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        // inTransaction is false, so CoroutinesRoom.execute runs call on Room's query executor
        // without opening a transaction. The suspend function then resumes with the entity or null
        // that call returns.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<MyWidgetEntity?> {
            override fun call(): MyWidgetEntity? {
                // Runs the bound statement and returns a cursor over the result. Everything after
                // this point sits inside try, so the cursor is closed and the query released even
                // if a column lookup or a conversion throws.
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    // Column positions are resolved by name once per query, not once per row.
                    // getColumnIndexOrThrow throws when the result has no column of that name. If
                    // a column is renamed in the table but not in these strings, the failure shows
                    // up at the first read rather than as silently wrong data.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
                    val _columnIndexOfStyle: Int = getColumnIndexOrThrow(_cursor, "style")
                    val _columnIndexOfSize: Int = getColumnIndexOrThrow(_cursor, "size")
                    val _columnIndexOfInteractTime: Int =
                        getColumnIndexOrThrow(_cursor, "interact_time")
                    val _columnIndexOfExtraData: Int = getColumnIndexOrThrow(_cursor, "extra_data")
                    val _columnIndexOfOtherJsonString: Int =
                        getColumnIndexOrThrow(_cursor, "other_json_string")
                    // The five _temp_ and five _long_ columns are looked up like the others. Their
                    // meaning is not interpreted here: values are copied into the entity exactly
                    // as stored.
                    val _columnIndexOfTemp1: Int = getColumnIndexOrThrow(_cursor, "_temp_1")
                    val _columnIndexOfTemp2: Int = getColumnIndexOrThrow(_cursor, "_temp_2")
                    val _columnIndexOfTemp3: Int = getColumnIndexOrThrow(_cursor, "_temp_3")
                    val _columnIndexOfTemp4: Int = getColumnIndexOrThrow(_cursor, "_temp_4")
                    val _columnIndexOfTemp5: Int = getColumnIndexOrThrow(_cursor, "_temp_5")
                    val _columnIndexOfLong1: Int = getColumnIndexOrThrow(_cursor, "_long_1")
                    val _columnIndexOfLong2: Int = getColumnIndexOrThrow(_cursor, "_long_2")
                    val _columnIndexOfLong3: Int = getColumnIndexOrThrow(_cursor, "_long_3")
                    val _columnIndexOfLong4: Int = getColumnIndexOrThrow(_cursor, "_long_4")
                    val _columnIndexOfLong5: Int = getColumnIndexOrThrow(_cursor, "_long_5")
                    val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_cursor, "is_deleted")
                    val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "create_time")
                    val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, "update_time")
                    val _columnIndexOfDeletedTime: Int = getColumnIndexOrThrow(_cursor, "deleted_time")
                    // moveToFirst returns false for an empty cursor, which leads to the null
                    // result. With LIMIT 1 the cursor holds at most one row, so nothing past the
                    // first row is ever read.
                    val _result: MyWidgetEntity?
                    if (_cursor.moveToFirst()) {
                        // id, type, style and size are read without a null check because the
                        // entity declares them non-null. Every nullable column is tested with
                        // isNull first, so an SQL NULL becomes a Kotlin null in the entity.
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_columnIndexOfId)
                        val _tmpName: String?
                        if (_cursor.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _cursor.getString(_columnIndexOfName)
                        }
                        // The stored type text is turned back into a WidgetType by
                        // WeatherTypeConverter.toWidgetType. This is the reverse of the
                        // fromWidgetType call used when binding the type argument.
                        val _tmpType: WidgetType
                        val _tmp: String
                        _tmp = _cursor.getString(_columnIndexOfType)
                        _tmpType = WeatherTypeConverter.toWidgetType(_tmp)
                        val _tmpStyle: String
                        _tmpStyle = _cursor.getString(_columnIndexOfStyle)
                        // size is converted by StyleParser.parseStyle rather than by an enum
                        // valueOf lookup. Whatever text that parser accepts is what the column is
                        // expected to hold.
                        val _tmpSize: WidgetSize
                        val _tmp_1: String
                        _tmp_1 = _cursor.getString(_columnIndexOfSize)
                        _tmpSize = StyleParser.parseStyle(_tmp_1)
                        // The three time columns, interact_time, create_time and update_time, plus
                        // deleted_time, are read as strings with NULL kept as null. Each is handed
                        // to DateTimeConverter.toOffsetDateTime, which decides how the stored
                        // string becomes an OffsetDateTime and what a null input yields.
                        val _tmpInteractTime: OffsetDateTime?
                        val _tmp_2: String?
                        if (_cursor.isNull(_columnIndexOfInteractTime)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_columnIndexOfInteractTime)
                        }
                        _tmpInteractTime = DateTimeConverter.toOffsetDateTime(_tmp_2)
                        val _tmpExtraData: String?
                        if (_cursor.isNull(_columnIndexOfExtraData)) {
                            _tmpExtraData = null
                        } else {
                            _tmpExtraData = _cursor.getString(_columnIndexOfExtraData)
                        }
                        val _tmpOtherJsonString: String?
                        if (_cursor.isNull(_columnIndexOfOtherJsonString)) {
                            _tmpOtherJsonString = null
                        } else {
                            _tmpOtherJsonString = _cursor.getString(_columnIndexOfOtherJsonString)
                        }
                        // Each nullable string column is copied through unchanged. A NULL column
                        // becomes null, and an empty string stays an empty string, so the two
                        // remain distinguishable in the entity.
                        val _tmpTemp1: String?
                        if (_cursor.isNull(_columnIndexOfTemp1)) {
                            _tmpTemp1 = null
                        } else {
                            _tmpTemp1 = _cursor.getString(_columnIndexOfTemp1)
                        }
                        val _tmpTemp2: String?
                        if (_cursor.isNull(_columnIndexOfTemp2)) {
                            _tmpTemp2 = null
                        } else {
                            _tmpTemp2 = _cursor.getString(_columnIndexOfTemp2)
                        }
                        val _tmpTemp3: String?
                        if (_cursor.isNull(_columnIndexOfTemp3)) {
                            _tmpTemp3 = null
                        } else {
                            _tmpTemp3 = _cursor.getString(_columnIndexOfTemp3)
                        }
                        val _tmpTemp4: String?
                        if (_cursor.isNull(_columnIndexOfTemp4)) {
                            _tmpTemp4 = null
                        } else {
                            _tmpTemp4 = _cursor.getString(_columnIndexOfTemp4)
                        }
                        val _tmpTemp5: String?
                        if (_cursor.isNull(_columnIndexOfTemp5)) {
                            _tmpTemp5 = null
                        } else {
                            _tmpTemp5 = _cursor.getString(_columnIndexOfTemp5)
                        }
                        // The _long_ columns use the same isNull guard as the strings. getLong is
                        // called only on non-NULL values, so the entity can tell a stored 0 apart
                        // from a missing value.
                        val _tmpLong1: Long?
                        if (_cursor.isNull(_columnIndexOfLong1)) {
                            _tmpLong1 = null
                        } else {
                            _tmpLong1 = _cursor.getLong(_columnIndexOfLong1)
                        }
                        val _tmpLong2: Long?
                        if (_cursor.isNull(_columnIndexOfLong2)) {
                            _tmpLong2 = null
                        } else {
                            _tmpLong2 = _cursor.getLong(_columnIndexOfLong2)
                        }
                        val _tmpLong3: Long?
                        if (_cursor.isNull(_columnIndexOfLong3)) {
                            _tmpLong3 = null
                        } else {
                            _tmpLong3 = _cursor.getLong(_columnIndexOfLong3)
                        }
                        val _tmpLong4: Long?
                        if (_cursor.isNull(_columnIndexOfLong4)) {
                            _tmpLong4 = null
                        } else {
                            _tmpLong4 = _cursor.getLong(_columnIndexOfLong4)
                        }
                        val _tmpLong5: Long?
                        if (_cursor.isNull(_columnIndexOfLong5)) {
                            _tmpLong5 = null
                        } else {
                            _tmpLong5 = _cursor.getLong(_columnIndexOfLong5)
                        }
                        // is_deleted is read as an int, and any non-zero value counts as deleted.
                        // Example: 0 maps to false and 1 maps to true. Because of the is_deleted =
                        // '0' filter, rows returned by this query are expected to map to false.
                        val _tmpIsDeleted: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(_columnIndexOfIsDeleted)
                        _tmpIsDeleted = _tmp_3 != 0
                        val _tmpCreateTime: OffsetDateTime?
                        val _tmp_4: String?
                        if (_cursor.isNull(_columnIndexOfCreateTime)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _cursor.getString(_columnIndexOfCreateTime)
                        }
                        _tmpCreateTime = DateTimeConverter.toOffsetDateTime(_tmp_4)
                        val _tmpUpdateTime: OffsetDateTime?
                        val _tmp_5: String?
                        if (_cursor.isNull(_columnIndexOfUpdateTime)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _cursor.getString(_columnIndexOfUpdateTime)
                        }
                        _tmpUpdateTime = DateTimeConverter.toOffsetDateTime(_tmp_5)
                        val _tmpDeletedTime: OffsetDateTime?
                        val _tmp_6: String?
                        if (_cursor.isNull(_columnIndexOfDeletedTime)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _cursor.getString(_columnIndexOfDeletedTime)
                        }
                        _tmpDeletedTime = DateTimeConverter.toOffsetDateTime(_tmp_6)
                        // Named arguments tie each column to its entity property. Because the
                        // indexes above were resolved by name, the order of columns in the table
                        // does not affect this mapping.
                        _result = MyWidgetEntity(
                            id = _tmpId,
                            name = _tmpName,
                            type = _tmpType,
                            style = _tmpStyle,
                            size = _tmpSize,
                            interactTime = _tmpInteractTime,
                            extraData = _tmpExtraData,
                            otherJsonString = _tmpOtherJsonString,
                            temp1 = _tmpTemp1,
                            temp2 = _tmpTemp2,
                            temp3 = _tmpTemp3,
                            temp4 = _tmpTemp4,
                            temp5 = _tmpTemp5,
                            long1 = _tmpLong1,
                            long2 = _tmpLong2,
                            long3 = _tmpLong3,
                            long4 = _tmpLong4,
                            long5 = _tmpLong5,
                            isDeleted = _tmpIsDeleted,
                            createTime = _tmpCreateTime,
                            updateTime = _tmpUpdateTime,
                            deletedTime = _tmpDeletedTime,
                        )
                    } else {
                        _result = null
                    }
                    // The entity, or null, is returned from inside try. The finally block still
                    // runs before the value reaches CoroutinesRoom.execute.
                    return _result
                } finally {
                    // The cursor is closed first and the query released second. Releasing returns
                    // the RoomSQLiteQuery to the pool, where a later acquire call may rebind it.
                    // It therefore has to happen after the cursor that reads from it is done.
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * Emits the live rows of my_widget and emits again after each write to that table. With flag =
     * true it emits every live row. With flag = false it emits only the live rows whose _temp_3 is
     * NULL. The returned list can be empty but is never null.
     */
    override fun observeEnabled(flag: Boolean): Flow<List<MyWidgetEntity>> {
        // Both CASE branches require is_deleted = '0', and the else branch adds _temp_3 IS NULL.
        // The bound flag picks the branch. Example: a live row with _temp_3 = "k" is emitted for
        // flag = true and left out for flag = false, while a live row with NULL _temp_3 is emitted
        // in both cases.
        val _sql: String =
            "SELECT * from my_widget where CASE WHEN ? THEN is_deleted = '0' else is_deleted = '0' And _temp_3 is null END"
        // Acquires a query with one argument slot for the CASE condition. Unlike the suspend
        // reads, this query is not released after a run because the flow reuses it.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // The Boolean is bound as a number because SQLite has no boolean type. CASE WHEN treats 0
        // as false and any other number as true, so true is sent as 1 and false as 0.
        val _tmp: Int = if (flag) 1 else 0
        _statement.bindLong(_argIndex, _tmp.toLong())
        // createFlow registers the callable with Room's invalidation tracker for the table names
        // in this array. The query runs when the flow is collected and again after writes that
        // touch my_widget. Tables not listed here do not cause a re-run, so any new table joined
        // into this SQL would also have to be added.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("my_widget"), object : Callable<List<MyWidgetEntity>> {
            override fun call(): List<MyWidgetEntity> {
                // Each run opens a new cursor over the same bound statement. Only that cursor is
                // closed in the finally block below; the statement stays alive for later runs.
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    // Column positions are resolved by name on every run of the flow. This is
                    // cheap next to the query itself and keeps the mapping correct even if the
                    // column order of the table changes.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
                    val _columnIndexOfStyle: Int = getColumnIndexOrThrow(_cursor, "style")
                    val _columnIndexOfSize: Int = getColumnIndexOrThrow(_cursor, "size")
                    val _columnIndexOfInteractTime: Int =
                        getColumnIndexOrThrow(_cursor, "interact_time")
                    val _columnIndexOfExtraData: Int = getColumnIndexOrThrow(_cursor, "extra_data")
                    val _columnIndexOfOtherJsonString: Int =
                        getColumnIndexOrThrow(_cursor, "other_json_string")
                    val _columnIndexOfTemp1: Int = getColumnIndexOrThrow(_cursor, "_temp_1")
                    val _columnIndexOfTemp2: Int = getColumnIndexOrThrow(_cursor, "_temp_2")
                    val _columnIndexOfTemp3: Int = getColumnIndexOrThrow(_cursor, "_temp_3")
                    val _columnIndexOfTemp4: Int = getColumnIndexOrThrow(_cursor, "_temp_4")
                    val _columnIndexOfTemp5: Int = getColumnIndexOrThrow(_cursor, "_temp_5")
                    val _columnIndexOfLong1: Int = getColumnIndexOrThrow(_cursor, "_long_1")
                    val _columnIndexOfLong2: Int = getColumnIndexOrThrow(_cursor, "_long_2")
                    val _columnIndexOfLong3: Int = getColumnIndexOrThrow(_cursor, "_long_3")
                    val _columnIndexOfLong4: Int = getColumnIndexOrThrow(_cursor, "_long_4")
                    val _columnIndexOfLong5: Int = getColumnIndexOrThrow(_cursor, "_long_5")
                    val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_cursor, "is_deleted")
                    val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "create_time")
                    val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, "update_time")
                    val _columnIndexOfDeletedTime: Int = getColumnIndexOrThrow(_cursor, "deleted_time")
                    // getCount gives the list its initial capacity. The loop then adds one entity
                    // per row in cursor order, so the result has exactly as many items as rows
                    // returned, and an empty result gives an empty list.
                    val _result: MutableList<MyWidgetEntity> = ArrayList<MyWidgetEntity>(_cursor.getCount())
                    // moveToNext starts before the first row, so the loop visits every row once
                    // and stops when the cursor is exhausted, including on an empty cursor where
                    // the body never runs.
                    while (_cursor.moveToNext()) {
                        val _item: MyWidgetEntity
                        // This row mapping repeats field for field in most queries of the class. A
                        // change to the entity's columns has to be made in every copy, including
                        // getConfigList, which uses fixed positions instead of name lookups.
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_columnIndexOfId)
                        val _tmpName: String?
                        if (_cursor.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _cursor.getString(_columnIndexOfName)
                        }
                        val _tmpType: WidgetType
                        val _tmp_1: String
                        _tmp_1 = _cursor.getString(_columnIndexOfType)
                        _tmpType = WeatherTypeConverter.toWidgetType(_tmp_1)
                        val _tmpStyle: String
                        _tmpStyle = _cursor.getString(_columnIndexOfStyle)
                        val _tmpSize: WidgetSize
                        val _tmp_2: String
                        _tmp_2 = _cursor.getString(_columnIndexOfSize)
                        _tmpSize = StyleParser.parseStyle(_tmp_2)
                        val _tmpInteractTime: OffsetDateTime?
                        val _tmp_3: String?
                        if (_cursor.isNull(_columnIndexOfInteractTime)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _cursor.getString(_columnIndexOfInteractTime)
                        }
                        _tmpInteractTime = DateTimeConverter.toOffsetDateTime(_tmp_3)
                        val _tmpExtraData: String?
                        if (_cursor.isNull(_columnIndexOfExtraData)) {
                            _tmpExtraData = null
                        } else {
                            _tmpExtraData = _cursor.getString(_columnIndexOfExtraData)
                        }
                        val _tmpOtherJsonString: String?
                        if (_cursor.isNull(_columnIndexOfOtherJsonString)) {
                            _tmpOtherJsonString = null
                        } else {
                            _tmpOtherJsonString = _cursor.getString(_columnIndexOfOtherJsonString)
                        }
                        val _tmpTemp1: String?
                        if (_cursor.isNull(_columnIndexOfTemp1)) {
                            _tmpTemp1 = null
                        } else {
                            _tmpTemp1 = _cursor.getString(_columnIndexOfTemp1)
                        }
                        val _tmpTemp2: String?
                        if (_cursor.isNull(_columnIndexOfTemp2)) {
                            _tmpTemp2 = null
                        } else {
                            _tmpTemp2 = _cursor.getString(_columnIndexOfTemp2)
                        }
                        val _tmpTemp3: String?
                        if (_cursor.isNull(_columnIndexOfTemp3)) {
                            _tmpTemp3 = null
                        } else {
                            _tmpTemp3 = _cursor.getString(_columnIndexOfTemp3)
                        }
                        val _tmpTemp4: String?
                        if (_cursor.isNull(_columnIndexOfTemp4)) {
                            _tmpTemp4 = null
                        } else {
                            _tmpTemp4 = _cursor.getString(_columnIndexOfTemp4)
                        }
                        val _tmpTemp5: String?
                        if (_cursor.isNull(_columnIndexOfTemp5)) {
                            _tmpTemp5 = null
                        } else {
                            _tmpTemp5 = _cursor.getString(_columnIndexOfTemp5)
                        }
                        val _tmpLong1: Long?
                        if (_cursor.isNull(_columnIndexOfLong1)) {
                            _tmpLong1 = null
                        } else {
                            _tmpLong1 = _cursor.getLong(_columnIndexOfLong1)
                        }
                        val _tmpLong2: Long?
                        if (_cursor.isNull(_columnIndexOfLong2)) {
                            _tmpLong2 = null
                        } else {
                            _tmpLong2 = _cursor.getLong(_columnIndexOfLong2)
                        }
                        val _tmpLong3: Long?
                        if (_cursor.isNull(_columnIndexOfLong3)) {
                            _tmpLong3 = null
                        } else {
                            _tmpLong3 = _cursor.getLong(_columnIndexOfLong3)
                        }
                        val _tmpLong4: Long?
                        if (_cursor.isNull(_columnIndexOfLong4)) {
                            _tmpLong4 = null
                        } else {
                            _tmpLong4 = _cursor.getLong(_columnIndexOfLong4)
                        }
                        val _tmpLong5: Long?
                        if (_cursor.isNull(_columnIndexOfLong5)) {
                            _tmpLong5 = null
                        } else {
                            _tmpLong5 = _cursor.getLong(_columnIndexOfLong5)
                        }
                        // Any non-zero is_deleted maps to true. In this flow both branches filter
                        // on is_deleted = '0', so emitted entities are expected to carry false.
                        val _tmpIsDeleted: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _cursor.getInt(_columnIndexOfIsDeleted)
                        _tmpIsDeleted = _tmp_4 != 0
                        val _tmpCreateTime: OffsetDateTime?
                        val _tmp_5: String?
                        if (_cursor.isNull(_columnIndexOfCreateTime)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _cursor.getString(_columnIndexOfCreateTime)
                        }
                        _tmpCreateTime = DateTimeConverter.toOffsetDateTime(_tmp_5)
                        val _tmpUpdateTime: OffsetDateTime?
                        val _tmp_6: String?
                        if (_cursor.isNull(_columnIndexOfUpdateTime)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _cursor.getString(_columnIndexOfUpdateTime)
                        }
                        _tmpUpdateTime = DateTimeConverter.toOffsetDateTime(_tmp_6)
                        val _tmpDeletedTime: OffsetDateTime?
                        val _tmp_7: String?
                        if (_cursor.isNull(_columnIndexOfDeletedTime)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = _cursor.getString(_columnIndexOfDeletedTime)
                        }
                        _tmpDeletedTime = DateTimeConverter.toOffsetDateTime(_tmp_7)
                        // The entity is built fresh on every run, so consecutive emissions of the
                        // flow never share entity objects.
                        _item = MyWidgetEntity(
                            id = _tmpId,
                            name = _tmpName,
                            type = _tmpType,
                            style = _tmpStyle,
                            size = _tmpSize,
                            interactTime = _tmpInteractTime,
                            extraData = _tmpExtraData,
                            otherJsonString = _tmpOtherJsonString,
                            temp1 = _tmpTemp1,
                            temp2 = _tmpTemp2,
                            temp3 = _tmpTemp3,
                            temp4 = _tmpTemp4,
                            temp5 = _tmpTemp5,
                            long1 = _tmpLong1,
                            long2 = _tmpLong2,
                            long3 = _tmpLong3,
                            long4 = _tmpLong4,
                            long5 = _tmpLong5,
                            isDeleted = _tmpIsDeleted,
                            createTime = _tmpCreateTime,
                            updateTime = _tmpUpdateTime,
                            deletedTime = _tmpDeletedTime,
                        )
                        // Rows are appended in cursor order. The SQL has no ORDER BY, so callers
                        // should not rely on any particular order of the emitted list.
                        _result.add(_item)
                    }
                    // A new list is built on every run of the query, so each emission is a
                    // separate object from the previous one.
                    return _result
                } finally {
                    // Only the cursor is closed here. Releasing the statement at this point would
                    // break the next run triggered by the invalidation tracker, which rebinds
                    // nothing and reuses the statement as is.
                    _cursor.close()
                }
            }

            // The flow may re-run the query, so the statement is released only when the callable is collected.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Logs the requested id at info level under the MyWidgetDao tag, then delegates to
     * queryAvailableById. The result is null when no row has that id or when the row is
     * soft-deleted.
     */
    override suspend fun findAvailableById(widgetId: Long): MyWidgetEntity? {
        // The id is the only value logged. No entity content reaches the log.
        Log.i("MyWidgetDao", "findAvailableById id: $widgetId")
        return queryAvailableById(widgetId)
    }

    /**
     * Single-row lookup by id that also requires is_deleted = '0'. A soft-deleted widget therefore
     * reads as null here, while queryById still returns it with isDeleted set.
     */
    suspend fun queryAvailableById(widgetId: Long): MyWidgetEntity? {
        // The id test and the is_deleted test are combined with AND, so a row must pass both to be
        // returned.
        val _sql: String = "SELECT * FROM my_widget WHERE id = ? AND is_deleted = '0'"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // The id is bound as a long directly, because the parameter is already a Long and needs no
        // conversion.
        _statement.bindLong(_argIndex, widgetId)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        // Runs on Room's query executor through the same CoroutinesRoom.execute path as
        // findSameConfig. Cancelling the caller cancels the signal created just above.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<MyWidgetEntity?> {
            override fun call(): MyWidgetEntity? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
                    val _columnIndexOfStyle: Int = getColumnIndexOrThrow(_cursor, "style")
                    val _columnIndexOfSize: Int = getColumnIndexOrThrow(_cursor, "size")
                    val _columnIndexOfInteractTime: Int =
                        getColumnIndexOrThrow(_cursor, "interact_time")
                    val _columnIndexOfExtraData: Int = getColumnIndexOrThrow(_cursor, "extra_data")
                    val _columnIndexOfOtherJsonString: Int =
                        getColumnIndexOrThrow(_cursor, "other_json_string")
                    val _columnIndexOfTemp1: Int = getColumnIndexOrThrow(_cursor, "_temp_1")
                    val _columnIndexOfTemp2: Int = getColumnIndexOrThrow(_cursor, "_temp_2")
                    val _columnIndexOfTemp3: Int = getColumnIndexOrThrow(_cursor, "_temp_3")
                    val _columnIndexOfTemp4: Int = getColumnIndexOrThrow(_cursor, "_temp_4")
                    val _columnIndexOfTemp5: Int = getColumnIndexOrThrow(_cursor, "_temp_5")
                    val _columnIndexOfLong1: Int = getColumnIndexOrThrow(_cursor, "_long_1")
                    val _columnIndexOfLong2: Int = getColumnIndexOrThrow(_cursor, "_long_2")
                    val _columnIndexOfLong3: Int = getColumnIndexOrThrow(_cursor, "_long_3")
                    val _columnIndexOfLong4: Int = getColumnIndexOrThrow(_cursor, "_long_4")
                    val _columnIndexOfLong5: Int = getColumnIndexOrThrow(_cursor, "_long_5")
                    val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_cursor, "is_deleted")
                    val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "create_time")
                    val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, "update_time")
                    val _columnIndexOfDeletedTime: Int = getColumnIndexOrThrow(_cursor, "deleted_time")
                    // Only the first row is mapped. If several rows shared the same id and were
                    // live, the rest would be ignored.
                    val _result: MyWidgetEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_columnIndexOfId)
                        val _tmpName: String?
                        if (_cursor.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _cursor.getString(_columnIndexOfName)
                        }
                        val _tmpType: WidgetType
                        val _tmp: String
                        _tmp = _cursor.getString(_columnIndexOfType)
                        _tmpType = WeatherTypeConverter.toWidgetType(_tmp)
                        val _tmpStyle: String
                        _tmpStyle = _cursor.getString(_columnIndexOfStyle)
                        val _tmpSize: WidgetSize
                        val _tmp_1: String
                        _tmp_1 = _cursor.getString(_columnIndexOfSize)
                        _tmpSize = StyleParser.parseStyle(_tmp_1)
                        val _tmpInteractTime: OffsetDateTime?
                        val _tmp_2: String?
                        if (_cursor.isNull(_columnIndexOfInteractTime)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_columnIndexOfInteractTime)
                        }
                        _tmpInteractTime = DateTimeConverter.toOffsetDateTime(_tmp_2)
                        val _tmpExtraData: String?
                        if (_cursor.isNull(_columnIndexOfExtraData)) {
                            _tmpExtraData = null
                        } else {
                            _tmpExtraData = _cursor.getString(_columnIndexOfExtraData)
                        }
                        val _tmpOtherJsonString: String?
                        if (_cursor.isNull(_columnIndexOfOtherJsonString)) {
                            _tmpOtherJsonString = null
                        } else {
                            _tmpOtherJsonString = _cursor.getString(_columnIndexOfOtherJsonString)
                        }
                        val _tmpTemp1: String?
                        if (_cursor.isNull(_columnIndexOfTemp1)) {
                            _tmpTemp1 = null
                        } else {
                            _tmpTemp1 = _cursor.getString(_columnIndexOfTemp1)
                        }
                        val _tmpTemp2: String?
                        if (_cursor.isNull(_columnIndexOfTemp2)) {
                            _tmpTemp2 = null
                        } else {
                            _tmpTemp2 = _cursor.getString(_columnIndexOfTemp2)
                        }
                        val _tmpTemp3: String?
                        if (_cursor.isNull(_columnIndexOfTemp3)) {
                            _tmpTemp3 = null
                        } else {
                            _tmpTemp3 = _cursor.getString(_columnIndexOfTemp3)
                        }
                        val _tmpTemp4: String?
                        if (_cursor.isNull(_columnIndexOfTemp4)) {
                            _tmpTemp4 = null
                        } else {
                            _tmpTemp4 = _cursor.getString(_columnIndexOfTemp4)
                        }
                        val _tmpTemp5: String?
                        if (_cursor.isNull(_columnIndexOfTemp5)) {
                            _tmpTemp5 = null
                        } else {
                            _tmpTemp5 = _cursor.getString(_columnIndexOfTemp5)
                        }
                        val _tmpLong1: Long?
                        if (_cursor.isNull(_columnIndexOfLong1)) {
                            _tmpLong1 = null
                        } else {
                            _tmpLong1 = _cursor.getLong(_columnIndexOfLong1)
                        }
                        val _tmpLong2: Long?
                        if (_cursor.isNull(_columnIndexOfLong2)) {
                            _tmpLong2 = null
                        } else {
                            _tmpLong2 = _cursor.getLong(_columnIndexOfLong2)
                        }
                        val _tmpLong3: Long?
                        if (_cursor.isNull(_columnIndexOfLong3)) {
                            _tmpLong3 = null
                        } else {
                            _tmpLong3 = _cursor.getLong(_columnIndexOfLong3)
                        }
                        val _tmpLong4: Long?
                        if (_cursor.isNull(_columnIndexOfLong4)) {
                            _tmpLong4 = null
                        } else {
                            _tmpLong4 = _cursor.getLong(_columnIndexOfLong4)
                        }
                        val _tmpLong5: Long?
                        if (_cursor.isNull(_columnIndexOfLong5)) {
                            _tmpLong5 = null
                        } else {
                            _tmpLong5 = _cursor.getLong(_columnIndexOfLong5)
                        }
                        val _tmpIsDeleted: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(_columnIndexOfIsDeleted)
                        _tmpIsDeleted = _tmp_3 != 0
                        val _tmpCreateTime: OffsetDateTime?
                        val _tmp_4: String?
                        if (_cursor.isNull(_columnIndexOfCreateTime)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _cursor.getString(_columnIndexOfCreateTime)
                        }
                        _tmpCreateTime = DateTimeConverter.toOffsetDateTime(_tmp_4)
                        val _tmpUpdateTime: OffsetDateTime?
                        val _tmp_5: String?
                        if (_cursor.isNull(_columnIndexOfUpdateTime)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _cursor.getString(_columnIndexOfUpdateTime)
                        }
                        _tmpUpdateTime = DateTimeConverter.toOffsetDateTime(_tmp_5)
                        val _tmpDeletedTime: OffsetDateTime?
                        val _tmp_6: String?
                        if (_cursor.isNull(_columnIndexOfDeletedTime)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _cursor.getString(_columnIndexOfDeletedTime)
                        }
                        _tmpDeletedTime = DateTimeConverter.toOffsetDateTime(_tmp_6)
                        _result = MyWidgetEntity(
                            id = _tmpId,
                            name = _tmpName,
                            type = _tmpType,
                            style = _tmpStyle,
                            size = _tmpSize,
                            interactTime = _tmpInteractTime,
                            extraData = _tmpExtraData,
                            otherJsonString = _tmpOtherJsonString,
                            temp1 = _tmpTemp1,
                            temp2 = _tmpTemp2,
                            temp3 = _tmpTemp3,
                            temp4 = _tmpTemp4,
                            temp5 = _tmpTemp5,
                            long1 = _tmpLong1,
                            long2 = _tmpLong2,
                            long3 = _tmpLong3,
                            long4 = _tmpLong4,
                            long5 = _tmpLong5,
                            isDeleted = _tmpIsDeleted,
                            createTime = _tmpCreateTime,
                            updateTime = _tmpUpdateTime,
                            deletedTime = _tmpDeletedTime,
                        )
                    } else {
                        // No live row with this id leaves the cursor empty, so moveToFirst fails
                        // and the result is null instead of an exception.
                        _result = null
                    }
                    return _result
                } finally {
                    // As in the other suspend reads, the cursor is closed before the query goes
                    // back to the pool, and both steps run even if mapping throws.
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * Same lookup and mapping as queryAvailableById but without the is_deleted filter. The
     * returned entity's isDeleted field tells the caller whether the row has been soft-deleted.
     * findConfigById delegates here.
     */
    suspend fun queryById(widgetId: Long): MyWidgetEntity? {
        // The only filter is the id, so rows are returned whatever their is_deleted value.
        val _sql: String = "SELECT * FROM my_widget WHERE id = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, widgetId)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<MyWidgetEntity?> {
            override fun call(): MyWidgetEntity? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
                    val _columnIndexOfStyle: Int = getColumnIndexOrThrow(_cursor, "style")
                    val _columnIndexOfSize: Int = getColumnIndexOrThrow(_cursor, "size")
                    val _columnIndexOfInteractTime: Int =
                        getColumnIndexOrThrow(_cursor, "interact_time")
                    val _columnIndexOfExtraData: Int = getColumnIndexOrThrow(_cursor, "extra_data")
                    val _columnIndexOfOtherJsonString: Int =
                        getColumnIndexOrThrow(_cursor, "other_json_string")
                    val _columnIndexOfTemp1: Int = getColumnIndexOrThrow(_cursor, "_temp_1")
                    val _columnIndexOfTemp2: Int = getColumnIndexOrThrow(_cursor, "_temp_2")
                    val _columnIndexOfTemp3: Int = getColumnIndexOrThrow(_cursor, "_temp_3")
                    val _columnIndexOfTemp4: Int = getColumnIndexOrThrow(_cursor, "_temp_4")
                    val _columnIndexOfTemp5: Int = getColumnIndexOrThrow(_cursor, "_temp_5")
                    val _columnIndexOfLong1: Int = getColumnIndexOrThrow(_cursor, "_long_1")
                    val _columnIndexOfLong2: Int = getColumnIndexOrThrow(_cursor, "_long_2")
                    val _columnIndexOfLong3: Int = getColumnIndexOrThrow(_cursor, "_long_3")
                    val _columnIndexOfLong4: Int = getColumnIndexOrThrow(_cursor, "_long_4")
                    val _columnIndexOfLong5: Int = getColumnIndexOrThrow(_cursor, "_long_5")
                    val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_cursor, "is_deleted")
                    val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "create_time")
                    val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, "update_time")
                    val _columnIndexOfDeletedTime: Int = getColumnIndexOrThrow(_cursor, "deleted_time")
                    // An empty cursor, meaning no row with this id at all, gives null. A
                    // soft-deleted row still gives an entity.
                    val _result: MyWidgetEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_columnIndexOfId)
                        val _tmpName: String?
                        if (_cursor.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _cursor.getString(_columnIndexOfName)
                        }
                        val _tmpType: WidgetType
                        val _tmp: String
                        _tmp = _cursor.getString(_columnIndexOfType)
                        _tmpType = WeatherTypeConverter.toWidgetType(_tmp)
                        val _tmpStyle: String
                        _tmpStyle = _cursor.getString(_columnIndexOfStyle)
                        val _tmpSize: WidgetSize
                        val _tmp_1: String
                        _tmp_1 = _cursor.getString(_columnIndexOfSize)
                        _tmpSize = StyleParser.parseStyle(_tmp_1)
                        val _tmpInteractTime: OffsetDateTime?
                        val _tmp_2: String?
                        if (_cursor.isNull(_columnIndexOfInteractTime)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_columnIndexOfInteractTime)
                        }
                        _tmpInteractTime = DateTimeConverter.toOffsetDateTime(_tmp_2)
                        val _tmpExtraData: String?
                        if (_cursor.isNull(_columnIndexOfExtraData)) {
                            _tmpExtraData = null
                        } else {
                            _tmpExtraData = _cursor.getString(_columnIndexOfExtraData)
                        }
                        val _tmpOtherJsonString: String?
                        if (_cursor.isNull(_columnIndexOfOtherJsonString)) {
                            _tmpOtherJsonString = null
                        } else {
                            _tmpOtherJsonString = _cursor.getString(_columnIndexOfOtherJsonString)
                        }
                        val _tmpTemp1: String?
                        if (_cursor.isNull(_columnIndexOfTemp1)) {
                            _tmpTemp1 = null
                        } else {
                            _tmpTemp1 = _cursor.getString(_columnIndexOfTemp1)
                        }
                        val _tmpTemp2: String?
                        if (_cursor.isNull(_columnIndexOfTemp2)) {
                            _tmpTemp2 = null
                        } else {
                            _tmpTemp2 = _cursor.getString(_columnIndexOfTemp2)
                        }
                        val _tmpTemp3: String?
                        if (_cursor.isNull(_columnIndexOfTemp3)) {
                            _tmpTemp3 = null
                        } else {
                            _tmpTemp3 = _cursor.getString(_columnIndexOfTemp3)
                        }
                        val _tmpTemp4: String?
                        if (_cursor.isNull(_columnIndexOfTemp4)) {
                            _tmpTemp4 = null
                        } else {
                            _tmpTemp4 = _cursor.getString(_columnIndexOfTemp4)
                        }
                        val _tmpTemp5: String?
                        if (_cursor.isNull(_columnIndexOfTemp5)) {
                            _tmpTemp5 = null
                        } else {
                            _tmpTemp5 = _cursor.getString(_columnIndexOfTemp5)
                        }
                        val _tmpLong1: Long?
                        if (_cursor.isNull(_columnIndexOfLong1)) {
                            _tmpLong1 = null
                        } else {
                            _tmpLong1 = _cursor.getLong(_columnIndexOfLong1)
                        }
                        val _tmpLong2: Long?
                        if (_cursor.isNull(_columnIndexOfLong2)) {
                            _tmpLong2 = null
                        } else {
                            _tmpLong2 = _cursor.getLong(_columnIndexOfLong2)
                        }
                        val _tmpLong3: Long?
                        if (_cursor.isNull(_columnIndexOfLong3)) {
                            _tmpLong3 = null
                        } else {
                            _tmpLong3 = _cursor.getLong(_columnIndexOfLong3)
                        }
                        val _tmpLong4: Long?
                        if (_cursor.isNull(_columnIndexOfLong4)) {
                            _tmpLong4 = null
                        } else {
                            _tmpLong4 = _cursor.getLong(_columnIndexOfLong4)
                        }
                        val _tmpLong5: Long?
                        if (_cursor.isNull(_columnIndexOfLong5)) {
                            _tmpLong5 = null
                        } else {
                            _tmpLong5 = _cursor.getLong(_columnIndexOfLong5)
                        }
                        val _tmpIsDeleted: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(_columnIndexOfIsDeleted)
                        _tmpIsDeleted = _tmp_3 != 0
                        val _tmpCreateTime: OffsetDateTime?
                        val _tmp_4: String?
                        if (_cursor.isNull(_columnIndexOfCreateTime)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _cursor.getString(_columnIndexOfCreateTime)
                        }
                        _tmpCreateTime = DateTimeConverter.toOffsetDateTime(_tmp_4)
                        val _tmpUpdateTime: OffsetDateTime?
                        val _tmp_5: String?
                        if (_cursor.isNull(_columnIndexOfUpdateTime)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _cursor.getString(_columnIndexOfUpdateTime)
                        }
                        _tmpUpdateTime = DateTimeConverter.toOffsetDateTime(_tmp_5)
                        val _tmpDeletedTime: OffsetDateTime?
                        val _tmp_6: String?
                        if (_cursor.isNull(_columnIndexOfDeletedTime)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _cursor.getString(_columnIndexOfDeletedTime)
                        }
                        _tmpDeletedTime = DateTimeConverter.toOffsetDateTime(_tmp_6)
                        // isDeleted in this entity reflects the stored flag, since this query does
                        // not exclude deleted rows.
                        _result = MyWidgetEntity(
                            id = _tmpId,
                            name = _tmpName,
                            type = _tmpType,
                            style = _tmpStyle,
                            size = _tmpSize,
                            interactTime = _tmpInteractTime,
                            extraData = _tmpExtraData,
                            otherJsonString = _tmpOtherJsonString,
                            temp1 = _tmpTemp1,
                            temp2 = _tmpTemp2,
                            temp3 = _tmpTemp3,
                            temp4 = _tmpTemp4,
                            temp5 = _tmpTemp5,
                            long1 = _tmpLong1,
                            long2 = _tmpLong2,
                            long3 = _tmpLong3,
                            long4 = _tmpLong4,
                            long5 = _tmpLong5,
                            isDeleted = _tmpIsDeleted,
                            createTime = _tmpCreateTime,
                            updateTime = _tmpUpdateTime,
                            deletedTime = _tmpDeletedTime,
                        )
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * Counts how many distinct type values appear in my_widget, soft-deleted rows included. The
     * inner query yields one row per type group, and the outer COUNT(*) counts those rows.
     * Example: rows typed Weather, Weather and Distance form two groups, so the result is 2. An
     * empty table has no groups and gives 0.
     */
    override suspend fun countWidgetTypes(): Int {
        // The inner COUNT(*) values are not read; only the number of groups they form is counted.
        val _sql: String = "SELECT COUNT(*) FROM (SELECT COUNT(*) FROM my_widget GROUP BY type)"
        // The query has no placeholders, so it is acquired with 0 argument slots and nothing is
        // bound.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        // The Callable returns an Int, which CoroutinesRoom.execute passes back as the suspend
        // result.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int> {
            override fun call(): Int {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _result: Int
                    // A COUNT(*) without GROUP BY returns exactly one row. The 0 in the else
                    // branch only applies if the cursor unexpectedly has no row.
                    if (_cursor.moveToFirst()) {
                        val _tmp: Int
                        // Column 0 is the only column of the outer SELECT, so no name lookup is
                        // needed.
                        _tmp = _cursor.getInt(0)
                        _result = _tmp
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * Logs the id and returns the row whatever its is_deleted value. The findAvailableById path is
     * the one that excludes soft-deleted rows.
     */
    override suspend fun findConfigById(widgetId: Long): MyWidgetEntity? {
        // The log text says findById, but the lookup is queryById, which returns soft-deleted rows
        // too.
        Log.i("MyWidgetDao", "findById id: $widgetId")
        return queryById(widgetId)
    }

    /**
     * Returns the live rows of the given type whose _temp_2 equals valid. An empty list means no
     * live row matched both conditions.
     */
    override suspend fun findConfigsByType(valid: Int, type: WidgetType): List<MyWidgetEntity> {
        // The three conditions are joined with AND. Rows that are soft-deleted, of another type,
        // or with a different _temp_2 are all excluded.
        val _sql: String =
            "SELECT * FROM my_widget WHERE _temp_2 = ? AND type = ? AND is_deleted = '0'"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        // valid is widened to Long because bindLong takes a Long. The argument order follows the
        // placeholders: _temp_2 at position 1 and type at position 2.
        _statement.bindLong(_argIndex, valid.toLong())
        _argIndex = 2
        // type is bound through WeatherTypeConverter.fromWidgetType, the same conversion
        // findSameConfig uses, so both methods filter on identical stored text.
        _statement.bindString(_argIndex, WeatherTypeConverter.fromWidgetType(type))
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        // inTransaction is false. The list is built inside call and returned to the suspended
        // caller once the cursor has been read.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<MyWidgetEntity>> {
            override fun call(): List<MyWidgetEntity> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
                    val _columnIndexOfStyle: Int = getColumnIndexOrThrow(_cursor, "style")
                    val _columnIndexOfSize: Int = getColumnIndexOrThrow(_cursor, "size")
                    val _columnIndexOfInteractTime: Int =
                        getColumnIndexOrThrow(_cursor, "interact_time")
                    val _columnIndexOfExtraData: Int = getColumnIndexOrThrow(_cursor, "extra_data")
                    val _columnIndexOfOtherJsonString: Int =
                        getColumnIndexOrThrow(_cursor, "other_json_string")
                    val _columnIndexOfTemp1: Int = getColumnIndexOrThrow(_cursor, "_temp_1")
                    val _columnIndexOfTemp2: Int = getColumnIndexOrThrow(_cursor, "_temp_2")
                    val _columnIndexOfTemp3: Int = getColumnIndexOrThrow(_cursor, "_temp_3")
                    val _columnIndexOfTemp4: Int = getColumnIndexOrThrow(_cursor, "_temp_4")
                    val _columnIndexOfTemp5: Int = getColumnIndexOrThrow(_cursor, "_temp_5")
                    val _columnIndexOfLong1: Int = getColumnIndexOrThrow(_cursor, "_long_1")
                    val _columnIndexOfLong2: Int = getColumnIndexOrThrow(_cursor, "_long_2")
                    val _columnIndexOfLong3: Int = getColumnIndexOrThrow(_cursor, "_long_3")
                    val _columnIndexOfLong4: Int = getColumnIndexOrThrow(_cursor, "_long_4")
                    val _columnIndexOfLong5: Int = getColumnIndexOrThrow(_cursor, "_long_5")
                    val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_cursor, "is_deleted")
                    val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "create_time")
                    val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, "update_time")
                    val _columnIndexOfDeletedTime: Int = getColumnIndexOrThrow(_cursor, "deleted_time")
                    // Capacity comes from the row count, and one entity is added per row. No ORDER
                    // BY is given, so the list follows the cursor's order.
                    val _result: MutableList<MyWidgetEntity> = ArrayList<MyWidgetEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: MyWidgetEntity
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_columnIndexOfId)
                        val _tmpName: String?
                        if (_cursor.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _cursor.getString(_columnIndexOfName)
                        }
                        val _tmpType: WidgetType
                        val _tmp_1: String
                        _tmp_1 = _cursor.getString(_columnIndexOfType)
                        _tmpType = WeatherTypeConverter.toWidgetType(_tmp_1)
                        val _tmpStyle: String
                        _tmpStyle = _cursor.getString(_columnIndexOfStyle)
                        val _tmpSize: WidgetSize
                        val _tmp_2: String
                        _tmp_2 = _cursor.getString(_columnIndexOfSize)
                        _tmpSize = StyleParser.parseStyle(_tmp_2)
                        val _tmpInteractTime: OffsetDateTime?
                        val _tmp_3: String?
                        if (_cursor.isNull(_columnIndexOfInteractTime)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _cursor.getString(_columnIndexOfInteractTime)
                        }
                        _tmpInteractTime = DateTimeConverter.toOffsetDateTime(_tmp_3)
                        val _tmpExtraData: String?
                        if (_cursor.isNull(_columnIndexOfExtraData)) {
                            _tmpExtraData = null
                        } else {
                            _tmpExtraData = _cursor.getString(_columnIndexOfExtraData)
                        }
                        val _tmpOtherJsonString: String?
                        if (_cursor.isNull(_columnIndexOfOtherJsonString)) {
                            _tmpOtherJsonString = null
                        } else {
                            _tmpOtherJsonString = _cursor.getString(_columnIndexOfOtherJsonString)
                        }
                        val _tmpTemp1: String?
                        if (_cursor.isNull(_columnIndexOfTemp1)) {
                            _tmpTemp1 = null
                        } else {
                            _tmpTemp1 = _cursor.getString(_columnIndexOfTemp1)
                        }
                        val _tmpTemp2: String?
                        if (_cursor.isNull(_columnIndexOfTemp2)) {
                            _tmpTemp2 = null
                        } else {
                            _tmpTemp2 = _cursor.getString(_columnIndexOfTemp2)
                        }
                        val _tmpTemp3: String?
                        if (_cursor.isNull(_columnIndexOfTemp3)) {
                            _tmpTemp3 = null
                        } else {
                            _tmpTemp3 = _cursor.getString(_columnIndexOfTemp3)
                        }
                        val _tmpTemp4: String?
                        if (_cursor.isNull(_columnIndexOfTemp4)) {
                            _tmpTemp4 = null
                        } else {
                            _tmpTemp4 = _cursor.getString(_columnIndexOfTemp4)
                        }
                        val _tmpTemp5: String?
                        if (_cursor.isNull(_columnIndexOfTemp5)) {
                            _tmpTemp5 = null
                        } else {
                            _tmpTemp5 = _cursor.getString(_columnIndexOfTemp5)
                        }
                        val _tmpLong1: Long?
                        if (_cursor.isNull(_columnIndexOfLong1)) {
                            _tmpLong1 = null
                        } else {
                            _tmpLong1 = _cursor.getLong(_columnIndexOfLong1)
                        }
                        val _tmpLong2: Long?
                        if (_cursor.isNull(_columnIndexOfLong2)) {
                            _tmpLong2 = null
                        } else {
                            _tmpLong2 = _cursor.getLong(_columnIndexOfLong2)
                        }
                        val _tmpLong3: Long?
                        if (_cursor.isNull(_columnIndexOfLong3)) {
                            _tmpLong3 = null
                        } else {
                            _tmpLong3 = _cursor.getLong(_columnIndexOfLong3)
                        }
                        val _tmpLong4: Long?
                        if (_cursor.isNull(_columnIndexOfLong4)) {
                            _tmpLong4 = null
                        } else {
                            _tmpLong4 = _cursor.getLong(_columnIndexOfLong4)
                        }
                        val _tmpLong5: Long?
                        if (_cursor.isNull(_columnIndexOfLong5)) {
                            _tmpLong5 = null
                        } else {
                            _tmpLong5 = _cursor.getLong(_columnIndexOfLong5)
                        }
                        val _tmpIsDeleted: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _cursor.getInt(_columnIndexOfIsDeleted)
                        _tmpIsDeleted = _tmp_4 != 0
                        val _tmpCreateTime: OffsetDateTime?
                        val _tmp_5: String?
                        if (_cursor.isNull(_columnIndexOfCreateTime)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _cursor.getString(_columnIndexOfCreateTime)
                        }
                        _tmpCreateTime = DateTimeConverter.toOffsetDateTime(_tmp_5)
                        val _tmpUpdateTime: OffsetDateTime?
                        val _tmp_6: String?
                        if (_cursor.isNull(_columnIndexOfUpdateTime)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _cursor.getString(_columnIndexOfUpdateTime)
                        }
                        _tmpUpdateTime = DateTimeConverter.toOffsetDateTime(_tmp_6)
                        val _tmpDeletedTime: OffsetDateTime?
                        val _tmp_7: String?
                        if (_cursor.isNull(_columnIndexOfDeletedTime)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = _cursor.getString(_columnIndexOfDeletedTime)
                        }
                        _tmpDeletedTime = DateTimeConverter.toOffsetDateTime(_tmp_7)
                        _item = MyWidgetEntity(
                            id = _tmpId,
                            name = _tmpName,
                            type = _tmpType,
                            style = _tmpStyle,
                            size = _tmpSize,
                            interactTime = _tmpInteractTime,
                            extraData = _tmpExtraData,
                            otherJsonString = _tmpOtherJsonString,
                            temp1 = _tmpTemp1,
                            temp2 = _tmpTemp2,
                            temp3 = _tmpTemp3,
                            temp4 = _tmpTemp4,
                            temp5 = _tmpTemp5,
                            long1 = _tmpLong1,
                            long2 = _tmpLong2,
                            long3 = _tmpLong3,
                            long4 = _tmpLong4,
                            long5 = _tmpLong5,
                            isDeleted = _tmpIsDeleted,
                            createTime = _tmpCreateTime,
                            updateTime = _tmpUpdateTime,
                            deletedTime = _tmpDeletedTime,
                        )
                        _result.add(_item)
                    }
                    // An empty cursor yields an empty list, never null.
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * Returns the live rows whose _temp_3 equals any of the given keys. The SQL is assembled at
     * call time because the number of keys varies, and the statement is acquired and released per
     * call like the other suspend reads.
     */
    override suspend fun findConfigsByKeys(vararg keys: String): List<MyWidgetEntity> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        // newStringBuilder and appendPlaceholders are Room helpers. The text up to the opening
        // parenthesis is fixed; only the placeholder list depends on the input.
        _stringBuilder.append("SELECT * FROM my_widget WHERE _temp_3 IN (")
        val _inputSize: Int = keys.size
        // appendPlaceholders writes one ? per key, separated by commas. Example: keys ("a", "b")
        // produce _temp_3 IN (?,?), with "a" bound at position 1 and "b" at position 2. With no
        // keys the list is empty and no row matches.
        appendPlaceholders(_stringBuilder, _inputSize)
        // The is_deleted filter is appended after the closing parenthesis, so it applies to every
        // key at once rather than to each key separately.
        _stringBuilder.append(") AND is_deleted = '0'")
        val _sql: String = _stringBuilder.toString()
        // The slot count passed to acquire reuses _inputSize, so it always equals the number of
        // placeholders just written.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
        var _argIndex: Int = 1
        // Keys are bound in the order given, starting at position 1. A duplicate key binds the
        // same value twice, and a matching row still appears only once because IN tests
        // membership.
        for (_item: String in keys) {
            _statement.bindString(_argIndex, _item)
            _argIndex++
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<MyWidgetEntity>> {
            override fun call(): List<MyWidgetEntity> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
                    val _columnIndexOfStyle: Int = getColumnIndexOrThrow(_cursor, "style")
                    val _columnIndexOfSize: Int = getColumnIndexOrThrow(_cursor, "size")
                    val _columnIndexOfInteractTime: Int =
                        getColumnIndexOrThrow(_cursor, "interact_time")
                    val _columnIndexOfExtraData: Int = getColumnIndexOrThrow(_cursor, "extra_data")
                    val _columnIndexOfOtherJsonString: Int =
                        getColumnIndexOrThrow(_cursor, "other_json_string")
                    val _columnIndexOfTemp1: Int = getColumnIndexOrThrow(_cursor, "_temp_1")
                    val _columnIndexOfTemp2: Int = getColumnIndexOrThrow(_cursor, "_temp_2")
                    val _columnIndexOfTemp3: Int = getColumnIndexOrThrow(_cursor, "_temp_3")
                    val _columnIndexOfTemp4: Int = getColumnIndexOrThrow(_cursor, "_temp_4")
                    val _columnIndexOfTemp5: Int = getColumnIndexOrThrow(_cursor, "_temp_5")
                    val _columnIndexOfLong1: Int = getColumnIndexOrThrow(_cursor, "_long_1")
                    val _columnIndexOfLong2: Int = getColumnIndexOrThrow(_cursor, "_long_2")
                    val _columnIndexOfLong3: Int = getColumnIndexOrThrow(_cursor, "_long_3")
                    val _columnIndexOfLong4: Int = getColumnIndexOrThrow(_cursor, "_long_4")
                    val _columnIndexOfLong5: Int = getColumnIndexOrThrow(_cursor, "_long_5")
                    val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_cursor, "is_deleted")
                    val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "create_time")
                    val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, "update_time")
                    val _columnIndexOfDeletedTime: Int = getColumnIndexOrThrow(_cursor, "deleted_time")
                    // The list is sized from the row count. Rows with the same _temp_3 all appear,
                    // one entity each, in cursor order.
                    val _result: MutableList<MyWidgetEntity> = ArrayList<MyWidgetEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item_1: MyWidgetEntity
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_columnIndexOfId)
                        val _tmpName: String?
                        if (_cursor.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _cursor.getString(_columnIndexOfName)
                        }
                        val _tmpType: WidgetType
                        val _tmp: String
                        _tmp = _cursor.getString(_columnIndexOfType)
                        _tmpType = WeatherTypeConverter.toWidgetType(_tmp)
                        val _tmpStyle: String
                        _tmpStyle = _cursor.getString(_columnIndexOfStyle)
                        val _tmpSize: WidgetSize
                        val _tmp_1: String
                        _tmp_1 = _cursor.getString(_columnIndexOfSize)
                        _tmpSize = StyleParser.parseStyle(_tmp_1)
                        val _tmpInteractTime: OffsetDateTime?
                        val _tmp_2: String?
                        if (_cursor.isNull(_columnIndexOfInteractTime)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_columnIndexOfInteractTime)
                        }
                        _tmpInteractTime = DateTimeConverter.toOffsetDateTime(_tmp_2)
                        val _tmpExtraData: String?
                        if (_cursor.isNull(_columnIndexOfExtraData)) {
                            _tmpExtraData = null
                        } else {
                            _tmpExtraData = _cursor.getString(_columnIndexOfExtraData)
                        }
                        val _tmpOtherJsonString: String?
                        if (_cursor.isNull(_columnIndexOfOtherJsonString)) {
                            _tmpOtherJsonString = null
                        } else {
                            _tmpOtherJsonString = _cursor.getString(_columnIndexOfOtherJsonString)
                        }
                        val _tmpTemp1: String?
                        if (_cursor.isNull(_columnIndexOfTemp1)) {
                            _tmpTemp1 = null
                        } else {
                            _tmpTemp1 = _cursor.getString(_columnIndexOfTemp1)
                        }
                        val _tmpTemp2: String?
                        if (_cursor.isNull(_columnIndexOfTemp2)) {
                            _tmpTemp2 = null
                        } else {
                            _tmpTemp2 = _cursor.getString(_columnIndexOfTemp2)
                        }
                        val _tmpTemp3: String?
                        if (_cursor.isNull(_columnIndexOfTemp3)) {
                            _tmpTemp3 = null
                        } else {
                            _tmpTemp3 = _cursor.getString(_columnIndexOfTemp3)
                        }
                        val _tmpTemp4: String?
                        if (_cursor.isNull(_columnIndexOfTemp4)) {
                            _tmpTemp4 = null
                        } else {
                            _tmpTemp4 = _cursor.getString(_columnIndexOfTemp4)
                        }
                        val _tmpTemp5: String?
                        if (_cursor.isNull(_columnIndexOfTemp5)) {
                            _tmpTemp5 = null
                        } else {
                            _tmpTemp5 = _cursor.getString(_columnIndexOfTemp5)
                        }
                        val _tmpLong1: Long?
                        if (_cursor.isNull(_columnIndexOfLong1)) {
                            _tmpLong1 = null
                        } else {
                            _tmpLong1 = _cursor.getLong(_columnIndexOfLong1)
                        }
                        val _tmpLong2: Long?
                        if (_cursor.isNull(_columnIndexOfLong2)) {
                            _tmpLong2 = null
                        } else {
                            _tmpLong2 = _cursor.getLong(_columnIndexOfLong2)
                        }
                        val _tmpLong3: Long?
                        if (_cursor.isNull(_columnIndexOfLong3)) {
                            _tmpLong3 = null
                        } else {
                            _tmpLong3 = _cursor.getLong(_columnIndexOfLong3)
                        }
                        val _tmpLong4: Long?
                        if (_cursor.isNull(_columnIndexOfLong4)) {
                            _tmpLong4 = null
                        } else {
                            _tmpLong4 = _cursor.getLong(_columnIndexOfLong4)
                        }
                        val _tmpLong5: Long?
                        if (_cursor.isNull(_columnIndexOfLong5)) {
                            _tmpLong5 = null
                        } else {
                            _tmpLong5 = _cursor.getLong(_columnIndexOfLong5)
                        }
                        val _tmpIsDeleted: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(_columnIndexOfIsDeleted)
                        _tmpIsDeleted = _tmp_3 != 0
                        val _tmpCreateTime: OffsetDateTime?
                        val _tmp_4: String?
                        if (_cursor.isNull(_columnIndexOfCreateTime)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _cursor.getString(_columnIndexOfCreateTime)
                        }
                        _tmpCreateTime = DateTimeConverter.toOffsetDateTime(_tmp_4)
                        val _tmpUpdateTime: OffsetDateTime?
                        val _tmp_5: String?
                        if (_cursor.isNull(_columnIndexOfUpdateTime)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _cursor.getString(_columnIndexOfUpdateTime)
                        }
                        _tmpUpdateTime = DateTimeConverter.toOffsetDateTime(_tmp_5)
                        val _tmpDeletedTime: OffsetDateTime?
                        val _tmp_6: String?
                        if (_cursor.isNull(_columnIndexOfDeletedTime)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _cursor.getString(_columnIndexOfDeletedTime)
                        }
                        _tmpDeletedTime = DateTimeConverter.toOffsetDateTime(_tmp_6)
                        _item_1 = MyWidgetEntity(
                            id = _tmpId,
                            name = _tmpName,
                            type = _tmpType,
                            style = _tmpStyle,
                            size = _tmpSize,
                            interactTime = _tmpInteractTime,
                            extraData = _tmpExtraData,
                            otherJsonString = _tmpOtherJsonString,
                            temp1 = _tmpTemp1,
                            temp2 = _tmpTemp2,
                            temp3 = _tmpTemp3,
                            temp4 = _tmpTemp4,
                            temp5 = _tmpTemp5,
                            long1 = _tmpLong1,
                            long2 = _tmpLong2,
                            long3 = _tmpLong3,
                            long4 = _tmpLong4,
                            long5 = _tmpLong5,
                            isDeleted = _tmpIsDeleted,
                            createTime = _tmpCreateTime,
                            updateTime = _tmpUpdateTime,
                            deletedTime = _tmpDeletedTime,
                        )
                        _result.add(_item_1)
                    }
                    // Returned inside try; the finally block then closes the cursor and releases
                    // the statement built for this particular key count.
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * Blocking read of the live rows whose type column holds the literal 'Weather'. It runs on the
     * calling thread, not through CoroutinesRoom, so it must be called off the main thread. It
     * returns an empty list when no row matches.
     */
    override fun getConfigList(): List<MyWidgetEntity> {
        // Every column is listed with an alias in a fixed order. This is why the indexes below are
        // constants rather than name lookups: adding, removing or reordering a column in this
        // SELECT requires shifting those constants to match.
        val _sql: String =
            "SELECT `my_widget`.`id` AS `id`, `my_widget`.`name` AS `name`, `my_widget`.`type` AS `type`, `my_widget`.`style` AS `style`, `my_widget`.`size` AS `size`, `my_widget`.`interact_time` AS `interact_time`, `my_widget`.`extra_data` AS `extra_data`, `my_widget`.`other_json_string` AS `other_json_string`, `my_widget`.`_temp_1` AS `_temp_1`, `my_widget`.`_temp_2` AS `_temp_2`, `my_widget`.`_temp_3` AS `_temp_3`, `my_widget`.`_temp_4` AS `_temp_4`, `my_widget`.`_temp_5` AS `_temp_5`, `my_widget`.`_long_1` AS `_long_1`, `my_widget`.`_long_2` AS `_long_2`, `my_widget`.`_long_3` AS `_long_3`, `my_widget`.`_long_4` AS `_long_4`, `my_widget`.`_long_5` AS `_long_5`, `my_widget`.`is_deleted` AS `is_deleted`, `my_widget`.`create_time` AS `create_time`, `my_widget`.`update_time` AS `update_time`, `my_widget`.`deleted_time` AS `deleted_time` FROM my_widget where type = 'Weather' and is_deleted = '0'"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // Room's check that the current thread is not inside a suspending transaction. It throws
        // IllegalStateException in that case instead of running the blocking query on that
        // context.
        __db.assertNotSuspendingTransaction()
        // The cursor is opened directly on the calling thread. Unlike the suspend reads, no
        // Callable or executor is involved.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // Position 0 is id through position 21 deleted_time, in the same order as the aliases
            // in the SELECT. Each constant must match its column's place in that list.
            val _columnIndexOfId: Int = 0
            val _columnIndexOfName: Int = 1
            val _columnIndexOfType: Int = 2
            val _columnIndexOfStyle: Int = 3
            val _columnIndexOfSize: Int = 4
            val _columnIndexOfInteractTime: Int = 5
            val _columnIndexOfExtraData: Int = 6
            val _columnIndexOfOtherJsonString: Int = 7
            val _columnIndexOfTemp1: Int = 8
            val _columnIndexOfTemp2: Int = 9
            val _columnIndexOfTemp3: Int = 10
            val _columnIndexOfTemp4: Int = 11
            val _columnIndexOfTemp5: Int = 12
            val _columnIndexOfLong1: Int = 13
            val _columnIndexOfLong2: Int = 14
            val _columnIndexOfLong3: Int = 15
            val _columnIndexOfLong4: Int = 16
            val _columnIndexOfLong5: Int = 17
            val _columnIndexOfIsDeleted: Int = 18
            val _columnIndexOfCreateTime: Int = 19
            val _columnIndexOfUpdateTime: Int = 20
            val _columnIndexOfDeletedTime: Int = 21
            // Capacity comes from the row count. The loop then fills the list with one entity per
            // matching row.
            val _result: MutableList<MyWidgetEntity> = ArrayList<MyWidgetEntity>(_cursor.getCount())
            // The mapping steps are the same as in the suspend reads. Only the way the column
            // positions were obtained differs.
            while (_cursor.moveToNext()) {
                val _item: MyWidgetEntity
                val _tmpId: Long
                _tmpId = _cursor.getLong(_columnIndexOfId)
                val _tmpName: String?
                if (_cursor.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_columnIndexOfName)
                }
                val _tmpType: WidgetType
                val _tmp: String
                _tmp = _cursor.getString(_columnIndexOfType)
                _tmpType = WeatherTypeConverter.toWidgetType(_tmp)
                val _tmpStyle: String
                _tmpStyle = _cursor.getString(_columnIndexOfStyle)
                val _tmpSize: WidgetSize
                val _tmp_1: String
                _tmp_1 = _cursor.getString(_columnIndexOfSize)
                _tmpSize = StyleParser.parseStyle(_tmp_1)
                val _tmpInteractTime: OffsetDateTime?
                val _tmp_2: String?
                if (_cursor.isNull(_columnIndexOfInteractTime)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(_columnIndexOfInteractTime)
                }
                _tmpInteractTime = DateTimeConverter.toOffsetDateTime(_tmp_2)
                val _tmpExtraData: String?
                if (_cursor.isNull(_columnIndexOfExtraData)) {
                    _tmpExtraData = null
                } else {
                    _tmpExtraData = _cursor.getString(_columnIndexOfExtraData)
                }
                val _tmpOtherJsonString: String?
                if (_cursor.isNull(_columnIndexOfOtherJsonString)) {
                    _tmpOtherJsonString = null
                } else {
                    _tmpOtherJsonString = _cursor.getString(_columnIndexOfOtherJsonString)
                }
                val _tmpTemp1: String?
                if (_cursor.isNull(_columnIndexOfTemp1)) {
                    _tmpTemp1 = null
                } else {
                    _tmpTemp1 = _cursor.getString(_columnIndexOfTemp1)
                }
                val _tmpTemp2: String?
                if (_cursor.isNull(_columnIndexOfTemp2)) {
                    _tmpTemp2 = null
                } else {
                    _tmpTemp2 = _cursor.getString(_columnIndexOfTemp2)
                }
                val _tmpTemp3: String?
                if (_cursor.isNull(_columnIndexOfTemp3)) {
                    _tmpTemp3 = null
                } else {
                    _tmpTemp3 = _cursor.getString(_columnIndexOfTemp3)
                }
                val _tmpTemp4: String?
                if (_cursor.isNull(_columnIndexOfTemp4)) {
                    _tmpTemp4 = null
                } else {
                    _tmpTemp4 = _cursor.getString(_columnIndexOfTemp4)
                }
                val _tmpTemp5: String?
                if (_cursor.isNull(_columnIndexOfTemp5)) {
                    _tmpTemp5 = null
                } else {
                    _tmpTemp5 = _cursor.getString(_columnIndexOfTemp5)
                }
                val _tmpLong1: Long?
                if (_cursor.isNull(_columnIndexOfLong1)) {
                    _tmpLong1 = null
                } else {
                    _tmpLong1 = _cursor.getLong(_columnIndexOfLong1)
                }
                val _tmpLong2: Long?
                if (_cursor.isNull(_columnIndexOfLong2)) {
                    _tmpLong2 = null
                } else {
                    _tmpLong2 = _cursor.getLong(_columnIndexOfLong2)
                }
                val _tmpLong3: Long?
                if (_cursor.isNull(_columnIndexOfLong3)) {
                    _tmpLong3 = null
                } else {
                    _tmpLong3 = _cursor.getLong(_columnIndexOfLong3)
                }
                val _tmpLong4: Long?
                if (_cursor.isNull(_columnIndexOfLong4)) {
                    _tmpLong4 = null
                } else {
                    _tmpLong4 = _cursor.getLong(_columnIndexOfLong4)
                }
                val _tmpLong5: Long?
                if (_cursor.isNull(_columnIndexOfLong5)) {
                    _tmpLong5 = null
                } else {
                    _tmpLong5 = _cursor.getLong(_columnIndexOfLong5)
                }
                val _tmpIsDeleted: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_columnIndexOfIsDeleted)
                _tmpIsDeleted = _tmp_3 != 0
                val _tmpCreateTime: OffsetDateTime?
                val _tmp_4: String?
                if (_cursor.isNull(_columnIndexOfCreateTime)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _cursor.getString(_columnIndexOfCreateTime)
                }
                _tmpCreateTime = DateTimeConverter.toOffsetDateTime(_tmp_4)
                val _tmpUpdateTime: OffsetDateTime?
                val _tmp_5: String?
                if (_cursor.isNull(_columnIndexOfUpdateTime)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getString(_columnIndexOfUpdateTime)
                }
                _tmpUpdateTime = DateTimeConverter.toOffsetDateTime(_tmp_5)
                val _tmpDeletedTime: OffsetDateTime?
                val _tmp_6: String?
                if (_cursor.isNull(_columnIndexOfDeletedTime)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _cursor.getString(_columnIndexOfDeletedTime)
                }
                _tmpDeletedTime = DateTimeConverter.toOffsetDateTime(_tmp_6)
                _item = MyWidgetEntity(
                    id = _tmpId,
                    name = _tmpName,
                    type = _tmpType,
                    style = _tmpStyle,
                    size = _tmpSize,
                    interactTime = _tmpInteractTime,
                    extraData = _tmpExtraData,
                    otherJsonString = _tmpOtherJsonString,
                    temp1 = _tmpTemp1,
                    temp2 = _tmpTemp2,
                    temp3 = _tmpTemp3,
                    temp4 = _tmpTemp4,
                    temp5 = _tmpTemp5,
                    long1 = _tmpLong1,
                    long2 = _tmpLong2,
                    long3 = _tmpLong3,
                    long4 = _tmpLong4,
                    long5 = _tmpLong5,
                    isDeleted = _tmpIsDeleted,
                    createTime = _tmpCreateTime,
                    updateTime = _tmpUpdateTime,
                    deletedTime = _tmpDeletedTime,
                )
                _result.add(_item)
            }
            // The list is returned to the caller synchronously once every row has been mapped.
            return _result
        } finally {
            // With no Callable in between, cleanup sits directly in this method's finally block.
            // The cursor is closed before the statement is released.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns the live rows whose type column equals "Distance", bound as an argument rather than
     * written into the SQL text. An empty list means no such row exists.
     */
    override suspend fun findDistanceConfigs(): List<MyWidgetEntity> {
        // The same shape as getConfigList's filter, but the type is a placeholder here, so the
        // statement has one argument slot.
        val _sql: String = "SELECT * FROM my_widget WHERE type = ? AND is_deleted = '0'"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // The type value is bound as raw text, not through WeatherTypeConverter. It matches only
        // rows whose stored type text is exactly "Distance".
        _statement.bindString(_argIndex, "Distance")
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<MyWidgetEntity>> {
            override fun call(): List<MyWidgetEntity> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
                    val _columnIndexOfStyle: Int = getColumnIndexOrThrow(_cursor, "style")
                    val _columnIndexOfSize: Int = getColumnIndexOrThrow(_cursor, "size")
                    val _columnIndexOfInteractTime: Int =
                        getColumnIndexOrThrow(_cursor, "interact_time")
                    val _columnIndexOfExtraData: Int = getColumnIndexOrThrow(_cursor, "extra_data")
                    val _columnIndexOfOtherJsonString: Int =
                        getColumnIndexOrThrow(_cursor, "other_json_string")
                    val _columnIndexOfTemp1: Int = getColumnIndexOrThrow(_cursor, "_temp_1")
                    val _columnIndexOfTemp2: Int = getColumnIndexOrThrow(_cursor, "_temp_2")
                    val _columnIndexOfTemp3: Int = getColumnIndexOrThrow(_cursor, "_temp_3")
                    val _columnIndexOfTemp4: Int = getColumnIndexOrThrow(_cursor, "_temp_4")
                    val _columnIndexOfTemp5: Int = getColumnIndexOrThrow(_cursor, "_temp_5")
                    val _columnIndexOfLong1: Int = getColumnIndexOrThrow(_cursor, "_long_1")
                    val _columnIndexOfLong2: Int = getColumnIndexOrThrow(_cursor, "_long_2")
                    val _columnIndexOfLong3: Int = getColumnIndexOrThrow(_cursor, "_long_3")
                    val _columnIndexOfLong4: Int = getColumnIndexOrThrow(_cursor, "_long_4")
                    val _columnIndexOfLong5: Int = getColumnIndexOrThrow(_cursor, "_long_5")
                    val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_cursor, "is_deleted")
                    val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "create_time")
                    val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, "update_time")
                    val _columnIndexOfDeletedTime: Int = getColumnIndexOrThrow(_cursor, "deleted_time")
                    // One entity is added per row, and no ORDER BY is applied to the result.
                    val _result: MutableList<MyWidgetEntity> = ArrayList<MyWidgetEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: MyWidgetEntity
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_columnIndexOfId)
                        val _tmpName: String?
                        if (_cursor.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _cursor.getString(_columnIndexOfName)
                        }
                        val _tmpType: WidgetType
                        val _tmp: String
                        _tmp = _cursor.getString(_columnIndexOfType)
                        _tmpType = WeatherTypeConverter.toWidgetType(_tmp)
                        val _tmpStyle: String
                        _tmpStyle = _cursor.getString(_columnIndexOfStyle)
                        val _tmpSize: WidgetSize
                        val _tmp_1: String
                        _tmp_1 = _cursor.getString(_columnIndexOfSize)
                        _tmpSize = StyleParser.parseStyle(_tmp_1)
                        val _tmpInteractTime: OffsetDateTime?
                        val _tmp_2: String?
                        if (_cursor.isNull(_columnIndexOfInteractTime)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_columnIndexOfInteractTime)
                        }
                        _tmpInteractTime = DateTimeConverter.toOffsetDateTime(_tmp_2)
                        val _tmpExtraData: String?
                        if (_cursor.isNull(_columnIndexOfExtraData)) {
                            _tmpExtraData = null
                        } else {
                            _tmpExtraData = _cursor.getString(_columnIndexOfExtraData)
                        }
                        val _tmpOtherJsonString: String?
                        if (_cursor.isNull(_columnIndexOfOtherJsonString)) {
                            _tmpOtherJsonString = null
                        } else {
                            _tmpOtherJsonString = _cursor.getString(_columnIndexOfOtherJsonString)
                        }
                        val _tmpTemp1: String?
                        if (_cursor.isNull(_columnIndexOfTemp1)) {
                            _tmpTemp1 = null
                        } else {
                            _tmpTemp1 = _cursor.getString(_columnIndexOfTemp1)
                        }
                        val _tmpTemp2: String?
                        if (_cursor.isNull(_columnIndexOfTemp2)) {
                            _tmpTemp2 = null
                        } else {
                            _tmpTemp2 = _cursor.getString(_columnIndexOfTemp2)
                        }
                        val _tmpTemp3: String?
                        if (_cursor.isNull(_columnIndexOfTemp3)) {
                            _tmpTemp3 = null
                        } else {
                            _tmpTemp3 = _cursor.getString(_columnIndexOfTemp3)
                        }
                        val _tmpTemp4: String?
                        if (_cursor.isNull(_columnIndexOfTemp4)) {
                            _tmpTemp4 = null
                        } else {
                            _tmpTemp4 = _cursor.getString(_columnIndexOfTemp4)
                        }
                        val _tmpTemp5: String?
                        if (_cursor.isNull(_columnIndexOfTemp5)) {
                            _tmpTemp5 = null
                        } else {
                            _tmpTemp5 = _cursor.getString(_columnIndexOfTemp5)
                        }
                        val _tmpLong1: Long?
                        if (_cursor.isNull(_columnIndexOfLong1)) {
                            _tmpLong1 = null
                        } else {
                            _tmpLong1 = _cursor.getLong(_columnIndexOfLong1)
                        }
                        val _tmpLong2: Long?
                        if (_cursor.isNull(_columnIndexOfLong2)) {
                            _tmpLong2 = null
                        } else {
                            _tmpLong2 = _cursor.getLong(_columnIndexOfLong2)
                        }
                        val _tmpLong3: Long?
                        if (_cursor.isNull(_columnIndexOfLong3)) {
                            _tmpLong3 = null
                        } else {
                            _tmpLong3 = _cursor.getLong(_columnIndexOfLong3)
                        }
                        val _tmpLong4: Long?
                        if (_cursor.isNull(_columnIndexOfLong4)) {
                            _tmpLong4 = null
                        } else {
                            _tmpLong4 = _cursor.getLong(_columnIndexOfLong4)
                        }
                        val _tmpLong5: Long?
                        if (_cursor.isNull(_columnIndexOfLong5)) {
                            _tmpLong5 = null
                        } else {
                            _tmpLong5 = _cursor.getLong(_columnIndexOfLong5)
                        }
                        val _tmpIsDeleted: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(_columnIndexOfIsDeleted)
                        _tmpIsDeleted = _tmp_3 != 0
                        val _tmpCreateTime: OffsetDateTime?
                        val _tmp_4: String?
                        if (_cursor.isNull(_columnIndexOfCreateTime)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _cursor.getString(_columnIndexOfCreateTime)
                        }
                        _tmpCreateTime = DateTimeConverter.toOffsetDateTime(_tmp_4)
                        val _tmpUpdateTime: OffsetDateTime?
                        val _tmp_5: String?
                        if (_cursor.isNull(_columnIndexOfUpdateTime)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _cursor.getString(_columnIndexOfUpdateTime)
                        }
                        _tmpUpdateTime = DateTimeConverter.toOffsetDateTime(_tmp_5)
                        val _tmpDeletedTime: OffsetDateTime?
                        val _tmp_6: String?
                        if (_cursor.isNull(_columnIndexOfDeletedTime)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _cursor.getString(_columnIndexOfDeletedTime)
                        }
                        _tmpDeletedTime = DateTimeConverter.toOffsetDateTime(_tmp_6)
                        _item = MyWidgetEntity(
                            id = _tmpId,
                            name = _tmpName,
                            type = _tmpType,
                            style = _tmpStyle,
                            size = _tmpSize,
                            interactTime = _tmpInteractTime,
                            extraData = _tmpExtraData,
                            otherJsonString = _tmpOtherJsonString,
                            temp1 = _tmpTemp1,
                            temp2 = _tmpTemp2,
                            temp3 = _tmpTemp3,
                            temp4 = _tmpTemp4,
                            temp5 = _tmpTemp5,
                            long1 = _tmpLong1,
                            long2 = _tmpLong2,
                            long3 = _tmpLong3,
                            long4 = _tmpLong4,
                            long5 = _tmpLong5,
                            isDeleted = _tmpIsDeleted,
                            createTime = _tmpCreateTime,
                            updateTime = _tmpUpdateTime,
                            deletedTime = _tmpDeletedTime,
                        )
                        _result.add(_item)
                    }
                    // The list is returned from inside try; the cursor is closed and the query
                    // released afterward in finally.
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * Counts rows whose type is 'Weather' or 'XPanel', with no is_deleted filter, so soft-deleted
     * rows are included. Example: two live Weather rows plus one deleted XPanel row give 3. An
     * empty table gives 0.
     */
    override suspend fun countWeatherOrXPanelConfigs(): Int {
        // Both type values are literals in the SQL, so the query has no arguments and is acquired
        // with 0 slots.
        val _sql: String =
            "SELECT COUNT(*) FROM my_widget WHERE type = 'Weather' OR type = 'XPanel'"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int> {
            override fun call(): Int {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    // COUNT(*) returns exactly one row. The else branch returning 0 only covers a
                    // cursor with no row.
                    val _result: Int
                    if (_cursor.moveToFirst()) {
                        val _tmp: Int
                        _tmp = _cursor.getInt(0)
                        _result = _tmp
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * Inserts one entity inside its own transaction and returns the Long produced by
     * insertAndReturnId.
     */
    override suspend fun insertWidget(widget: MyWidgetEntity): Long {
        // inTransaction = true makes CoroutinesRoom.execute run call on Room's transaction
        // executor. The callable then opens the transaction explicitly on that thread.
        return CoroutinesRoom.execute(__db, true, object : Callable<Long> {
            override fun call(): Long {
                // The transaction opens before the adapter writes, so the insert and its commit
                // happen as one unit.
                __db.beginTransaction()
                try {
                    // The adapter binds the entity's fields and executes the insert. Any exception
                    // it throws skips setTransactionSuccessful.
                    val _result: Long = insertionAdapter.insertAndReturnId(widget)
                    // Marking success has to come after the insert and before endTransaction. If
                    // the insert throws, this line is skipped and endTransaction rolls the insert
                    // back.
                    __db.setTransactionSuccessful()
                    return _result
                } finally {
                    // endTransaction runs in finally. It commits only if setTransactionSuccessful
                    // was reached, and rolls back otherwise.
                    __db.endTransaction()
                }
            }
        })
    }

    /**
     * Writes every given entity through updateAdapter in one transaction. Either all updates
     * commit or, if one throws, none of them do.
     */
    override suspend fun updateWidget(widgets: Array<out MyWidgetEntity>) {
        // As with insertWidget, inTransaction = true moves the work onto Room's transaction
        // executor before the explicit transaction is opened.
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                __db.beginTransaction()
                try {
                    // The whole array goes to the adapter in a single call. This keeps every
                    // update inside the transaction opened just above.
                    updateAdapter.handleMultiple(widgets)
                    // Success is marked only after every entity has been handled. A failure part
                    // way through leaves it unset, so endTransaction discards all the updates in
                    // this call.
                    __db.setTransactionSuccessful()
                } finally {
                    // endTransaction runs in finally, so the transaction is closed whether the
                    // updates succeed or throw.
                    __db.endTransaction()
                }
            }
        })
    }

    /**
     * Follows the same steps as updateWidget: one transaction on Room's transaction executor and
     * one handleMultiple call over the whole array.
     */
    override suspend fun updateWidgets(widgets: Array<out MyWidgetEntity>) {
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                __db.beginTransaction()
                try {
                    // The entities are updated together, so a failure on any one of them leaves
                    // the others unchanged as well.
                    updateAdapter.handleMultiple(widgets)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    /**
     * Every live row, mapped by QueryWidgetListCallable (table column order).
     */
    override suspend fun getAll(): List<MyWidgetEntity> {
        // The query has no placeholders, so it is acquired with 0 argument slots. The statement is
        // handed to QueryWidgetListCallable together with this DAO.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM my_widget WHERE is_deleted = '0'", 0)
        // inTransaction is false, and a fresh CancellationSignal is created for each call.
        // CoroutinesRoom.execute cancels it if the calling coroutine is cancelled while the read
        // is running.
        return CoroutinesRoom.execute(__db, false, CancellationSignal(), QueryWidgetListCallable(this, _statement))
    }
}
