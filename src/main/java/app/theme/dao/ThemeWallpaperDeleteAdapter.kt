/*
 * Room adapter that deletes the wallpaper row whose id equals entity.id, the only value bound; an
 * id with no matching row deletes nothing.
 */
package app.theme.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import entity.WallpaperEntity

internal class ThemeWallpaperDeleteAdapter(
    database: RoomDatabase
) : EntityDeletionOrUpdateAdapter<WallpaperEntity>(database) {
    protected override fun createQuery(): String =
        "DELETE FROM `theme_wallpaper` WHERE `id` = ?"

    protected override fun bind(statement: SupportSQLiteStatement, entity: WallpaperEntity) {
        statement.bindLong(1, entity.id)
    }
}
