package app.weather2

import app.jalrerex.AppWidgetEntity

/**
 * The app_widget table of WidgetRepo: one row per home-screen widget, keyed by its app widget id.
 * AppWidgetDaoImpl implements it; the defaults at the end are the names callers use.
 */
interface AppWidgetDao {

    /**
     * Both finders return lists with nullable elements, so callers must handle null entries.
     */
    suspend fun findByMyWidgetId(myWidgetId: Long): List<AppWidgetEntity?>

    suspend fun getAppWidgetsByCityId(cityId: Long): List<AppWidgetEntity?>

    suspend fun getAppWidgetById(id: Int): AppWidgetEntity?

    /** Every row, deleted or not (reads only). */
    suspend fun getAll(): List<AppWidgetEntity?>

    /** The live rows among the given ids (reads only). */
    suspend fun findByIdArray(vararg widgetIds: Int): List<AppWidgetEntity?>

    /** Inserts (or replaces) the rows in one transaction. */
    suspend fun insertAll(vararg appWidgets: AppWidgetEntity)

    /** Inserts (or replaces) one row. */
    suspend fun insert(widget: AppWidgetEntity)

    /** Updates the rows in one transaction. */
    suspend fun updateAll(vararg appWidgets: AppWidgetEntity)

    /** Deletes the rows in one transaction. */
    suspend fun deleteAll(vararg appWidgets: AppWidgetEntity)

    suspend fun update(widget: AppWidgetEntity) = updateAll(widget)

    /** update(*rows), as MyWidgetUpdater calls it. */
    suspend fun update(vararg widgets: AppWidgetEntity) = updateAll(*widgets)

    suspend fun getByAppWidgetId(appWidgetId: Int): AppWidgetEntity? = getAppWidgetById(appWidgetId)

}
