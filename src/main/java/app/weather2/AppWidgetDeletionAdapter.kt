package app.weather2

import app.jalrerex.AppWidgetEntity
import o3.i_2
import o3.p_2
import s3.f_2

@Suppress("UNCHECKED_CAST")
class AppWidgetDeletionAdapter(
    database: p_2
) : i_2<AppWidgetEntity>(database) {
    /**
     * Rows match by id only; other entity fields play no part in deletion.
     */
    public override fun c(): String = "DELETE FROM `app_widget` WHERE `id` = ?"

    public override fun e(statement: f_2, entity: AppWidgetEntity) {
        statement.O(1, entity.appWidgetId.toLong())
    }
}
