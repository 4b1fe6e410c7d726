package app.weather2

import storage.BaseDao
import app.jalrerex.AppWidgetEntity

interface AppWidgetDao : BaseDao<AppWidgetEntity> {

    /**
     * Both finders return lists with nullable elements, so callers must handle null entries.
     */
    suspend fun findByMyWidgetId(myWidgetId: Long): List<AppWidgetEntity?>

    suspend fun getAppWidgetsByCityId(cityId: Long): List<AppWidgetEntity?>

    suspend fun getAppWidgetById(id: Int): AppWidgetEntity?

    suspend fun deleteAll()

    suspend fun deleteByIds(ids: IntArray): Int

}
