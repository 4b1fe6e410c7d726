/*
 * Room adapter that rewrites a wallpaper row matched by id; OR ABORT fails the statement on a
 * constraint violation. Slots 1 to 5 follow the SET list, with order widened from Int to Long, and
 * slot 6 repeats entity.id for the WHERE clause.
 */
package app.theme.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import entity.WallpaperEntity

internal class ThemeWallpaperUpdateAdapter(
    database: RoomDatabase
) : EntityDeletionOrUpdateAdapter<WallpaperEntity>(database) {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `theme_wallpaper` SET `id` = ?,`name` = ?,`path` = ?,`theme_id` = ?,`order` = ? WHERE `id` = ?"

    protected override fun bind(statement: SupportSQLiteStatement, entity: WallpaperEntity) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.name)
        statement.bindString(3, entity.path)
        statement.bindLong(4, entity.themeId)
        statement.bindLong(5, entity.order.toLong())
        statement.bindLong(6, entity.id)
    }
}
