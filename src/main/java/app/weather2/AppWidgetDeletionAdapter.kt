/*
 * Deletes app_widget rows one entity at a time, matching each row only by its id column.
 */
package app.weather2

import app.jalrerex.AppWidgetEntity
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

@Suppress("UNCHECKED_CAST")
class AppWidgetDeletionAdapter(
    database: RoomDatabase
) : EntityDeletionOrUpdateAdapter<AppWidgetEntity>(database) {
    public override fun createQuery(): String = "DELETE FROM `app_widget` WHERE `id` = ?"

    public override fun bind(statement: SupportSQLiteStatement, entity: AppWidgetEntity) {
        // Only the key is bound and every other field is ignored, so an outdated copy of an entity
        // still deletes its row.
        statement.bindLong(1, entity.appWidgetId.toLong())
    }
}
