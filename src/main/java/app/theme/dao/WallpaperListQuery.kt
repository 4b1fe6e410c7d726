/*
 * Maps each row of a bound theme_wallpaper query into a WallpaperEntity, in cursor order. It is
 * the callable the wallpaper flow re-runs on every table change, so the same query runs many times
 * and is released only at finalization.
 */
package app.theme.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import entity.WallpaperEntity
import java.util.ArrayList
import java.util.concurrent.Callable

@Suppress("name_shadowing", "local_variable_name", "rhs_result") class

WallpaperListQuery(
    val dao: WallpaperDao_Impl, val query: RoomSQLiteQuery
) : Callable<List<WallpaperEntity>> {
    override fun call(): List<WallpaperEntity> {
        val _curTemp: Cursor = androidx.room.util.query(dao.database, query, false, null)
        try {
            // Columns are looked up by name, so the SELECT * column order does not matter, but a
            // missing column throws before any row is read.
            val __id: Int = getColumnIndexOrThrow(_curTemp, "id")
            val __name: Int = getColumnIndexOrThrow(_curTemp, "name")
            val __path: Int = getColumnIndexOrThrow(_curTemp, "path")
            val __themeId: Int = getColumnIndexOrThrow(_curTemp, "theme_id")
            val __order: Int = getColumnIndexOrThrow(_curTemp, "order")
            // The list is presized from the cursor's row count; an empty result gives an empty
            // list.
            val _result: MutableList<WallpaperEntity> =
                ArrayList<WallpaperEntity>(_curTemp.count)
            while (_curTemp.moveToNext()) {
                val _item: WallpaperEntity
                val _tmpId: Long
                _tmpId = _curTemp.getLong(__id)
                val _tmpName: String
                _tmpName = _curTemp.getString(__name)
                val _tmpPath: String
                _tmpPath = _curTemp.getString(__path)
                val _tmpThemeId: Long
                _tmpThemeId = _curTemp.getLong(__themeId)
                val _tmpOrder: Int
                _tmpOrder = _curTemp.getInt(__order)
                _item = WallpaperEntity(
                    _tmpId, _tmpName, _tmpPath, _tmpThemeId, _tmpOrder
                )
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing in finally frees the cursor even when a getter throws partway through the
            // rows.
            _curTemp.close()
        }
    }

    @Suppress("rhs_result")
    protected fun finalize() {
        query.release()
    }
}
