/*
 * Runs the alias query by hand on the IO dispatcher and turns each cursor row into an AliasRow.
 * Columns are read by position, in the SELECT's order.
 */
package dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What Room generates for [FontDao], on the database that hands it out.
 */
class FontDao_Impl(private val __db: RoomDatabase) : FontDao {
    override suspend fun getAliases(configId: Long): List<FontDao.AliasRow> = withContext(Dispatchers.IO) {
        // The config id is bound to the ? placeholder instead of being joined into the SQL text.
        val query = SimpleSQLiteQuery(
            "SELECT icon_name, label, package_name FROM custom_icon_alias WHERE custom_icon_config_id = ?",
            arrayOf<Any?>(configId),
        )
        // use closes the cursor once the rows are read, and also when reading throws.
        __db.query(query).use { cursor ->
            val rows = ArrayList<FontDao.AliasRow>(cursor.count)
            while (cursor.moveToNext()) {
                // icon_name is read as is. label and package_name become null when their column is
                // NULL.
                rows += FontDao.AliasRow(
                    cursor.getString(0),
                    if (cursor.isNull(1)) null else cursor.getString(1),
                    if (cursor.isNull(2)) null else cursor.getString(2),
                )
            }
            // When no row matches, the result is an empty list, not null.
            rows
        }
    }
}
