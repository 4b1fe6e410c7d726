/*
 * Builds the delete statement for MyWidgetEntity rows, matching on id alone, so every other field
 * is ignored and an unknown id deletes nothing.
 */
package app.weather2

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.jalrerex.MyWidgetEntity

class WidgetDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<MyWidgetEntity>(database) {

    override fun createQuery(): String = "DELETE FROM `my_widget` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: MyWidgetEntity) {
        statement.bindLong(1, entity.id)
    }
}
