/*
 * Room adapter that deletes one screenshot row by matching its id; only entity.id is bound, at the
 * single placeholder, so the entity's other fields do not affect which row is removed.
 */
package app.theme.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import entity.ThemeScreenshotEntity

internal class ThemeScreenshotDeleteAdapter(
    database: RoomDatabase
) : EntityDeletionOrUpdateAdapter<ThemeScreenshotEntity>(database) {
    protected override fun createQuery(): String =
        "DELETE FROM `theme_screenshot` WHERE `id` = ?"

    protected override fun bind(statement: SupportSQLiteStatement, entity: ThemeScreenshotEntity) {
        statement.bindLong(1, entity.id)
    }
}
