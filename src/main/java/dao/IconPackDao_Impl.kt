/*
 * Loads a pack's icons on the IO dispatcher and turns each row into an IconItem. Columns are
 * looked up by name, so the column order of SELECT * does not matter.
 */
package dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import iconmodel.IconItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What Room generates for [IconPackDao], on the database that hands it out.
 */
class IconPackDao_Impl(private val __db: RoomDatabase) : IconPackDao {
    override suspend fun getIcons(configId: Long): List<IconItem> = withContext(Dispatchers.IO) {
        // Each getColumnIndexOrThrow call throws for a missing column before any row is read. The
        // cursor is closed by use either way.
        __db.query(SimpleSQLiteQuery("SELECT * FROM icon WHERE config_id = ?", arrayOf<Any?>(configId))).use { cursor ->
            val id = cursor.getColumnIndexOrThrow("id")
            val name = cursor.getColumnIndexOrThrow("name")
            val path = cursor.getColumnIndexOrThrow("path")
            val customPackage = cursor.getColumnIndexOrThrow("custom_package")
            val customName = cursor.getColumnIndexOrThrow("custom_icon_name")
            val icons = ArrayList<IconItem>(cursor.count)
            while (cursor.moveToNext()) {
                // Arguments go in the order id, path, shown name, custom package. The shown name
                // is custom_icon_name, falling back to name only when the custom one is NULL: name
                // "clock" with custom name "Clock 2" gives "Clock 2". A NULL custom_package stays
                // null.
                icons += IconItem(
                    cursor.getLong(id),
                    cursor.getString(path),
                    if (cursor.isNull(customName)) cursor.getString(name) else cursor.getString(customName),
                    if (cursor.isNull(customPackage)) null else cursor.getString(customPackage),
                )
            }
            // When no icon has this config_id, the result is an empty list.
            icons
        }
    }
}
