/*
 * Declares widget access by theme: a suspending delete, an observable list, a suspending lookup by
 * id that may return null, and a blocking list read.
 */
package app.theme.dao

import base.BaseDao
import entity.WidgetEntity
import kotlinx.coroutines.flow.Flow

interface WidgetDao : BaseDao<WidgetEntity> {
    suspend fun deleteByTheme(themeId: Long): Int

    fun getWidgets(themeId: Long): Flow<List<WidgetEntity>>

    suspend fun getWidgetById(id: Long): WidgetEntity?

    fun getWidgetsByThemeList(themeId: Long): ArrayList<WidgetEntity>
}
