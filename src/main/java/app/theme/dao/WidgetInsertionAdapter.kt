/*
 * Writes widget entities with INSERT OR REPLACE into theme_widget, turning type, size and style
 * into text and storing a null config as SQL NULL. The binding order here must match the column
 * list in the query, with one placeholder per column.
 */
package app.theme.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.theme.data.StyleHelper
import converter.WeatherTypeConverter
import entity.WidgetEntity

@Suppress("name_shadowing", "local_variable_name", "rhs_result") class

WidgetInsertionAdapter(
    database: RoomDatabase
) : EntityInsertionAdapter<WidgetEntity>(
    database
) {
    // nullif binds an id of 0 as NULL, so a new widget with id 0 never replaces a row keyed 0; a
    // non-zero id replaces the existing row that has that id.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `theme_widget` (`id`,`name`,`type`,`size`,`style`,`path`,`config`,`theme_id`,`order`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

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
        // config may be null, so it is bound with bindNull instead of bindString.
        if (_tmpConfig == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, _tmpConfig)
        }
        statement.bindLong(8, entity.themeId)
        // order is widened from Int to Long because the statement's integer binding takes a long.
        statement.bindLong(9, entity.order.toLong())
    }
}
