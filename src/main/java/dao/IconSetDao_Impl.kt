/*
 * Reads one icon_config row by id on the IO dispatcher and builds an IconConfig from it. When no
 * row has that id, the result is null.
 */
package dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import fendedor.ios.widget.topwidgets.data.icon.entity.IconConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What Room generates for [IconSetDao], on the database that hands it out.
 */
class IconSetDao_Impl(private val __db: RoomDatabase) : IconSetDao {
    override suspend fun getConfig(id: Long): IconConfig? = withContext(Dispatchers.IO) {
        // Only the first row is read, and any further rows are ignored. return@use leaves just the
        // use block, so the cursor is still closed before the null is returned.
        __db.query(SimpleSQLiteQuery("SELECT * FROM icon_config WHERE id = ?", arrayOf<Any?>(id))).use { cursor ->
            if (!cursor.moveToFirst()) return@use null
            // Columns are found by name on each call, and a missing column throws. Arguments go in
            // the order id, backend_id, name, create_at.
            IconConfig(
                cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("backend_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("name")),
                cursor.getLong(cursor.getColumnIndexOrThrow("create_at"))
            )
        }
    }
}
