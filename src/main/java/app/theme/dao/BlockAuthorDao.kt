/*
 * Declares the data access contract for blocked authors, exposing their ids as an observable
 * stream of lists.
 */
package app.theme.dao

import base.BaseDao
import entity.BlockAuthorEntity
import kotlinx.coroutines.flow.Flow

interface BlockAuthorDao : BaseDao<BlockAuthorEntity> {

    fun getAuthors(): Flow<List<Long>>
}
