/*
 * Room adapter that inserts wallpaper rows with INSERT OR REPLACE, so a row that conflicts on a
 * unique key is replaced. An id of 0 is passed to the database as NULL by nullif, and order is an
 * Int widened with toLong, so 2 is bound as 2L.
 */
package app.theme.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import entity.WallpaperEntity

class ThemeWallpaperInsertAdapter(
    database: RoomDatabase
) : EntityInsertionAdapter<WallpaperEntity>(database) {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `theme_wallpaper` (`id`,`name`,`path`,`theme_id`,`order`) VALUES (nullif(?, 0),?,?,?,?)"

    protected override fun bind(statement: SupportSQLiteStatement, entity: WallpaperEntity) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.name)
        statement.bindString(3, entity.path)
        statement.bindLong(4, entity.themeId)
        statement.bindLong(5, entity.order.toLong())
    }
}
