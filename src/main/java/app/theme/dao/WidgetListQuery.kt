/*
 * Maps each row of a bound theme_widget query into a WidgetEntity, in cursor order, and is the
 * callable the widget flow re-runs on every change to that table. Stored text is turned back into
 * type, size and style by counterparts of the helpers the write adapters use. config is read as
 * nullable, and one unresolvable style name fails the whole call. The query stays bound across
 * runs and is released only when this object is finalized.
 */
package app.theme.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import app.theme.data.StyleHelper
import app.theme.data.StyleParser
import converter.WeatherTypeConverter
import entity.WidgetEntity
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.StyleOption as WidgetStyle
import java.util.ArrayList
import java.util.concurrent.Callable

@Suppress("name_shadowing", "local_variable_name", "rhs_result") class

WidgetListQuery(
    val dao: WidgetDao_Impl, val query: RoomSQLiteQuery
) : Callable<List<WidgetEntity>> {
    override fun call(): List<WidgetEntity> {
        // false skips copying the cursor into memory, and null passes no cancellation signal; the
        // cursor is closed in the finally below.
        val _curTemp: Cursor = androidx.room.util.query(dao.database, query, false, null)
        try {
            // Indexes are resolved by column name once per run, so if any of these columns is
            // missing the call throws before the first row.
            val __id: Int = getColumnIndexOrThrow(_curTemp, "id")
            val __name: Int = getColumnIndexOrThrow(_curTemp, "name")
            val __type: Int = getColumnIndexOrThrow(_curTemp, "type")
            val __size: Int = getColumnIndexOrThrow(_curTemp, "size")
            val __style: Int = getColumnIndexOrThrow(_curTemp, "style")
            val __path: Int = getColumnIndexOrThrow(_curTemp, "path")
            val __config: Int = getColumnIndexOrThrow(_curTemp, "config")
            val __themeId: Int = getColumnIndexOrThrow(_curTemp, "theme_id")
            val __order: Int = getColumnIndexOrThrow(_curTemp, "order")
            // The list is sized to the cursor's count; zero rows give an empty list, and the flow
            // emits it.
            val _result: MutableList<WidgetEntity> =
                ArrayList<WidgetEntity>(_curTemp.count)
            while (_curTemp.moveToNext()) {
                val _item: WidgetEntity
                val _tmpId: Long
                _tmpId = _curTemp.getLong(__id)
                val _tmpName: String
                _tmpName = _curTemp.getString(__name)
                val _tmpType: WidgetType
                val _tmp: String
                _tmp = _curTemp.getString(__type)
                _tmpType = WeatherTypeConverter.toWidgetType(_tmp)
                val _tmpSize: WidgetSize
                val _tmp_1: String
                _tmp_1 = _curTemp.getString(__size)
                _tmpSize = StyleParser.parseStyle(_tmp_1)
                val _tmpStyle: WidgetStyle
                val _tmp_2: String
                _tmp_2 = _curTemp.getString(__style)
                val _tmp_3: WidgetStyle? = StyleHelper.nameToStyle(_tmp_2)
                // A null from nameToStyle aborts the whole run with IllegalStateException, so the
                // flow gets an error instead of a partial list.
                if (_tmp_3 == null) throw IllegalStateException("Expected NON-NULL 'fendedor.ios.widget.topwidgets.`data`.widget.enumeration.style.WidgetStyle', but it was NULL.".toString())
                _tmpStyle = _tmp_3
                val _tmpPath: String
                _tmpPath = _curTemp.getString(__path)
                // Only config is checked for NULL; every other column is read as present.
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
            _curTemp.close()
        }
    }

    // Room re-runs call with this same query on each invalidation, so the query can be returned to
    // the pool only once this callable is no longer reachable.
    @Suppress("rhs_result")
    protected fun finalize() {
        query.release()
    }
}
