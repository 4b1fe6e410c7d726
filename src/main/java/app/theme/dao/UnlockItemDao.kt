/*
 * Declares unlock-item access by theme: an observable list for one theme id and a suspending
 * delete by theme id.
 */
package app.theme.dao

import base.BaseDao
import entity.UnlockItemEntity
import kotlinx.coroutines.flow.Flow

interface UnlockItemDao : BaseDao<UnlockItemEntity> {

    fun getUnlockItems(themeId: Long): Flow<List<UnlockItemEntity>>

    suspend fun deleteByTheme(themeId: Long): Int
}
