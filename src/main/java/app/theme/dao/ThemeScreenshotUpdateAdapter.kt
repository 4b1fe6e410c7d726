/*
 * Room adapter that rewrites every column of a screenshot row selected by id; OR ABORT fails the
 * statement on a constraint violation. Slots 1 to 6 follow the SET list, and blur_path, like name
 * and path, is bound as a non-null string.
 */
package app.theme.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import entity.ThemeScreenshotEntity

internal class ThemeScreenshotUpdateAdapter(
    database: RoomDatabase
) : EntityDeletionOrUpdateAdapter<ThemeScreenshotEntity>(database) {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `theme_screenshot` SET `id` = ?,`name` = ?,`path` = ?,`blur_path` = ?,`theme_id` = ?,`order` = ? WHERE `id` = ?"

    protected override fun bind(statement: SupportSQLiteStatement, entity: ThemeScreenshotEntity) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.name)
        statement.bindString(3, entity.path)
        statement.bindString(4, entity.blurPath)
        statement.bindLong(5, entity.themeId)
        statement.bindLong(6, entity.order)
        // Slot 7 feeds the WHERE clause; it repeats entity.id, so the id column is rewritten with
        // its own value.
        statement.bindLong(7, entity.id)
    }
}
