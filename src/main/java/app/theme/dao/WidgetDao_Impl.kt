/*
 * Implements widget persistence on Room for theme_widget. Inserts and delete-by-theme run through
 * CoroutinesRoom.execute inside explicit transactions, using an insertion adapter and a shared
 * delete statement that init creates once and every call reuses. Reads come in three forms over
 * the same row mapping: a Flow that re-runs WidgetListQuery whenever theme_widget changes, a
 * suspending single-row lookup, and a blocking list read. Each read turns stored text back into
 * widget type, size and style through converter helpers, and a style name those helpers cannot
 * resolve makes the read throw.
 */
package app.theme.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.theme.data.StyleHelper
import app.theme.data.StyleParser
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase_Impl
import converter.WeatherTypeConverter
import entity.WidgetEntity
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import kotlinx.coroutines.flow.Flow
import widget.style.StyleOption as WidgetStyle
import java.util.ArrayList
import java.util.concurrent.Callable

@Suppress("name_shadowing", "local_variable_name", "rhs_result") class

WidgetDao_Impl(
    database: ThemeDatabase_Impl
) : WidgetDao {
     // Not private, because helper callables such as WidgetListQuery and WidgetDeleteArrayCallable
     // open cursors and transactions on this same database.
     val database: RoomDatabase
     // Shared with WidgetDeleteArrayCallable, which performs the batch insert with it.
     val insertionAdapter: WidgetInsertionAdapter

    // A shared statement: each use must acquire, bind, execute and then release it so that later
    // calls can reuse the compiled SQL.
    val deleteByThemeQuery: WidgetDeleteByThemeQuery

    init {
        this.database = database
        insertionAdapter = WidgetInsertionAdapter(database)
        WidgetDeletionAdapter(database)
        WidgetUpdateAdapter(database)
        deleteByThemeQuery = WidgetDeleteByThemeQuery(database)
    }

    // The callable passed here inserts every element through insertionAdapter inside one
    // transaction, and true routes it to Room's transaction executor.
    override suspend fun insertTransaction(arrays: Array<WidgetEntity>): Unit =
        CoroutinesRoom.execute(database, true, WidgetDeleteArrayCallable(this, arrays))

    // Delegates to the default body inherited from the DAO interfaces.
    override suspend fun upsertTransaction(arrays: Array<WidgetEntity>): Unit =
        super.upsertTransaction(arrays)

    // Returns how many rows were removed; for example, a theme owning four widgets gives 4, and a
    // theme with none gives 0 and changes nothing.
    override suspend fun deleteByTheme(themeId: Long): Int {
        return CoroutinesRoom.execute(database, true, object : Callable<Int> {
            override fun call(): Int {
                val _stmp = deleteByThemeQuery.acquire()
                var _argIndex = 1
                _stmp.bindLong(_argIndex, themeId)
                // The outer finally returns the statement even if the transaction fails; the inner
                // finally ends the transaction, which rolls back unless setTransactionSuccessful
                // ran.
                try {
                    database.beginTransaction()
                    try {
                        val _reele = _stmp.executeUpdateDelete()
                        database.setTransactionSuccessful()
                        return _reele
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    deleteByThemeQuery.release(_stmp)
                }
            }
        })
    }

    // Rows come back sorted by the order column, ascending, so that column decides widget order
    // within a theme.
    override fun getWidgets(themeId: Long): Flow<List<WidgetEntity>> {
        val _sql: String =
            "SELECT * FROM theme_widget where theme_id = ? ORDER BY `order` ASC"
        // The bound statement is kept alive for the flow's lifetime and is released by
        // WidgetListQuery's finalizer, not here.
        return RoomSQLiteQuery.acquire(_sql, 1).let { statement ->
            statement.bindLong(1, themeId)
            // false runs each re-query outside a transaction; listing theme_widget makes any write
            // to that table trigger a fresh emission.
            return CoroutinesRoom.createFlow(
                database, false, arrayOf("theme_widget"), WidgetListQuery(
                    dao = this@WidgetDao_Impl, query = statement
                )
            )
        }
    }

    // Returns null when no row has this id; only the first row of the cursor is read.
    override suspend fun getWidgetById(id: Long): WidgetEntity? {
        val _sql: String =
            "SELECT * FROM theme_widget where id = ?"
        return RoomSQLiteQuery.acquire(_sql, 1).let { statement ->
            statement.bindLong(1, id)
            // Runs the read off the caller's thread without a transaction; the statement serves
            // only this lookup, so it is released in the finally below along with the cursor.
            return CoroutinesRoom.execute(database, false, CancellationSignal(), object :
                Callable<WidgetEntity?> {
                override fun call(): WidgetEntity? {
                    val _curTemp: Cursor =
                        query(database, statement, false, null)
                    try {
                        val __id: Int = getColumnIndexOrThrow(_curTemp, "id")
                        val __name: Int = getColumnIndexOrThrow(_curTemp, "name")
                        val __type: Int = getColumnIndexOrThrow(_curTemp, "type")
                        val __size: Int = getColumnIndexOrThrow(_curTemp, "size")
                        val __style: Int = getColumnIndexOrThrow(_curTemp, "style")
                        val __path: Int = getColumnIndexOrThrow(_curTemp, "path")
                        val __config: Int = getColumnIndexOrThrow(_curTemp, "config")
                        val __themeId: Int = getColumnIndexOrThrow(_curTemp, "theme_id")
                        val __order: Int = getColumnIndexOrThrow(_curTemp, "order")
                        val _result: WidgetEntity?
                        if (_curTemp.moveToFirst()) {
                            val _tmpId: Long
                            _tmpId = _curTemp.getLong(__id)
                            val _tmpName: String
                            _tmpName = _curTemp.getString(__name)
                            val _tmpType: WidgetType
                            val _tmp_2: String
                            _tmp_2 = _curTemp.getString(__type)
                            // The type text is converted back with the same converter whose
                            // fromWidgetType the insertion adapter uses to write it.
                            _tmpType = WeatherTypeConverter.toWidgetType(_tmp_2)
                            val _tmpSize: WidgetSize
                            val _tmp_3: String
                            _tmp_3 = _curTemp.getString(__size)
                            // The size is written as the enum's name and parsed back here through
                            // StyleParser.parseStyle.
                            _tmpSize = StyleParser.parseStyle(_tmp_3)
                            val _tmpStyle: WidgetStyle
                            val _tmp_4: String
                            _tmp_4 = _curTemp.getString(__style)
                            val _tmp_5: WidgetStyle? = StyleHelper.nameToStyle(_tmp_4)
                            // A style name that StyleHelper cannot map gives null, and the read
                            // fails with IllegalStateException instead of returning a widget
                            // without a style.
                            if (_tmp_5 == null) throw IllegalStateException("Expected NON-NULL 'fendedor.ios.widget.topwidgets.`data`.widget.enumeration.style.WidgetStyle', but it was NULL.".toString())
                            _tmpStyle = _tmp_5
                            val _tmpPath: String
                            _tmpPath = _curTemp.getString(__path)
                            // config is the only column checked with isNull; the other getters
                            // assume the value is present.
                            val _tmpConfig: String?
                            if (_curTemp.isNull(__config)) {
                                _tmpConfig = null
                            } else {
                                _tmpConfig = _curTemp.getString(__config)
                            }
                            val _tmpThemeId: Long
                            _tmpThemeId = _curTemp.getLong(__themeId)
                            val _tmpOrder: Int
                            _tmpOrder = _curTemp.getInt(__order)
                            _result = WidgetEntity(
                                _tmpId,
                                _tmpName,
                                _tmpType,
                                _tmpSize,
                                _tmpStyle,
                                _tmpPath,
                                _tmpConfig,
                                _tmpThemeId,
                                _tmpOrder
                            )
                        } else {
                            // No row matched the id, so absence is reported as null.
                            _result = null
                        }
                        return _result
                    } finally {
                        _curTemp.close()
                        // The statement serves only this one lookup, so it goes back to Room's
                        // pool as soon as the cursor is closed.
                        statement.release()
                    }
                }
            })
        }
    }

    override suspend fun insertOne(entry: WidgetEntity) {
        throw NullPointerException()
    }

    override suspend fun insertAllTransaction(entries: Array<WidgetEntity>) {
        throw NullPointerException()
    }

    // Blocking counterpart of getWidgets: runs the query on the calling thread and returns a
    // one-time snapshot rather than a stream, and Room rejects main-thread queries unless the
    // database allows them.
    override fun getWidgetsByThemeList(themeId: Long): ArrayList<WidgetEntity> {
        val _sql: String =
            "SELECT * FROM theme_widget where theme_id = ? ORDER BY `order` ASC"
        return RoomSQLiteQuery.acquire(_sql, 1).let { _statement ->
            var _argIndex = 1
            _statement.bindLong(_argIndex, themeId)
            // Room's check that this blocking read is not made while a suspending transaction is
            // open but not bound to this thread.
            database.assertNotSuspendingTransaction()
            val _cursor: Cursor = query(database, _statement, false, null)
            try {
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
                val _cursorIndexOfSize: Int = getColumnIndexOrThrow(_cursor, "size")
                val _cursorIndexOfStyle: Int = getColumnIndexOrThrow(_cursor, "style")
                val _cursorIndexOfPath: Int = getColumnIndexOrThrow(_cursor, "path")
                val _cursorIndexOfConfig: Int = getColumnIndexOrThrow(_cursor, "config")
                val _cursorIndexOfThemeId: Int = getColumnIndexOrThrow(_cursor, "theme_id")
                val _cursorIndexOfOrder: Int = getColumnIndexOrThrow(_cursor, "order")
                // The list is presized to the cursor's row count; when no rows match, the result
                // is an empty list.
                val _result: ArrayList<WidgetEntity> = ArrayList<WidgetEntity>(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _item: WidgetEntity
                    val _tmpId: Long
                    _tmpId = _cursor.getLong(_cursorIndexOfId)
                    val _tmpName: String
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                    val _tmpType: WidgetType
                    val _tmp: String
                    _tmp = _cursor.getString(_cursorIndexOfType)
                    _tmpType = WeatherTypeConverter.toWidgetType(_tmp)
                    val _tmpSize: WidgetSize
                    val _tmp_1: String
                    _tmp_1 = _cursor.getString(_cursorIndexOfSize)
                    _tmpSize = StyleParser.parseStyle(_tmp_1)
                    val _tmpStyle: WidgetStyle
                    val _tmp_2: String
                    _tmp_2 = _cursor.getString(_cursorIndexOfStyle)
                    val _tmp_3: WidgetStyle? = StyleHelper.nameToStyle(_tmp_2)
                    // As in getWidgetById, one unknown style name fails the whole list, not just
                    // that row.
                    if (_tmp_3 == null) throw IllegalStateException("Expected NON-NULL 'fendedor.ios.widget.topwidgets.`data`.widget.enumeration.style.WidgetStyle', but it was NULL.".toString())
                    _tmpStyle = _tmp_3
                    val _tmpPath: String
                    _tmpPath = _cursor.getString(_cursorIndexOfPath)
                    val _tmpConfig: String?
                    if (_cursor.isNull(_cursorIndexOfConfig)) {
                        _tmpConfig = null
                    } else {
                        _tmpConfig = _cursor.getString(_cursorIndexOfConfig)
                    }
                    val _tmpThemeId: Long
                    _tmpThemeId = _cursor.getLong(_cursorIndexOfThemeId)
                    val _tmpOrder: Int
                    _tmpOrder = _cursor.getInt(_cursorIndexOfOrder)
                    _item = WidgetEntity(
                        _tmpId,
                        _tmpName,
                        _tmpType,
                        _tmpSize,
                        _tmpStyle,
                        _tmpPath,
                        _tmpConfig,
                        _tmpThemeId,
                        _tmpOrder
                    )
                    _result.add(_item)
                }
                return _result
            } finally {
                _cursor.close()
                // Both the cursor and the statement are released here because the list is a
                // one-off snapshot, whereas the flow path keeps its statement.
                _statement.release()
            }
        }
    }
}
