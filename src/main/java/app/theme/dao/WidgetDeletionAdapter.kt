/*
 * Deletes widget rows one entity at a time, matching only on the entity's id; the passed entity's
 * other fields are ignored.
 */
package app.theme.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import entity.WidgetEntity

class WidgetDeletionAdapter(
    database: RoomDatabase
) : EntityDeletionOrUpdateAdapter<WidgetEntity>(database) {
    protected override fun createQuery(): String =
        "DELETE FROM `theme_widget` WHERE `id` = ?"

    protected override fun bind(statement: SupportSQLiteStatement, entity: WidgetEntity) {
        statement.bindLong(1, entity.id)
    }
}
