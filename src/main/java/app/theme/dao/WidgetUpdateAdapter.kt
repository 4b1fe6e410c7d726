/*
 * Rewrites one theme_widget row per entity with UPDATE OR ABORT, converting fields to text with
 * the same helpers the insertion adapter uses. The id is bound both as the new value and in the
 * WHERE clause, so an update never moves a row to another key.
 */
package app.theme.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.theme.data.StyleHelper
import converter.WeatherTypeConverter
import entity.WidgetEntity

@Suppress("rhs_result") class

WidgetUpdateAdapter(
    database: RoomDatabase
) : EntityDeletionOrUpdateAdapter<WidgetEntity>(database) {
    // OR ABORT fails the statement on a constraint violation instead of replacing or ignoring
    // conflicting rows.
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `theme_widget` SET `id` = ?,`name` = ?,`type` = ?,`size` = ?,`style` = ?,`path` = ?,`config` = ?,`theme_id` = ?,`order` = ? WHERE `id` = ?"

    protected override fun bind(statement: SupportSQLiteStatement, entity: WidgetEntity) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.name)
        statement.bindString(
            3,
            WeatherTypeConverter.fromWidgetType(entity.type)
        )
        statement.bindString(4, entity.size.name)
        statement.bindString(
            5,
            StyleHelper.styleToName(
                entity.style
            )
        )
        statement.bindString(6, entity.path)
        val _tmpConfig: String? = entity.config
        // A null config is stored as SQL NULL through bindNull.
        if (_tmpConfig == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, _tmpConfig)
        }
        statement.bindLong(8, entity.themeId)
        statement.bindLong(9, entity.order.toLong())
        // Argument 10 is the WHERE id: for an entity with id 12, row 12 is updated, and if there
        // is no row 12 nothing changes.
        statement.bindLong(10, entity.id)
    }
}
