/*
 * Room adapter that deletes a single icon row matched by id; only entity.id is bound, so the
 * entity's other fields do not affect which row goes.
 */
package app.theme.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import entity.ThemeIconEntity

internal class ThemeIconDeleter(
    database: RoomDatabase
) : EntityDeletionOrUpdateAdapter<ThemeIconEntity>(database) {
    protected override fun createQuery(): String =
        "DELETE FROM `theme_icon` WHERE `id` = ?"

    protected override fun bind(statement: SupportSQLiteStatement, entity: ThemeIconEntity) {
        statement.bindLong(1, entity.id)
    }
}
