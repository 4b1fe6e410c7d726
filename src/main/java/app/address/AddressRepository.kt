package app.address

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import entity.AddressEntity
import fendedor.ios.widget.topwidgets.data.address.AddressRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Pages the cities of the address database: all of them by priority for a blank word, otherwise
 * the cities whose name matches the word.
 */
class AddressRepository(private val repo: AddressRepo) {

    fun createCitySearchFlow(fuzzyWord: String): Flow<PagingData<AddressEntity>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false, initialLoadSize = PAGE_SIZE)) {
            CityPagingSource(repo, fuzzyWord)
        }.flow

    private class CityPagingSource(
        private val repo: AddressRepo,
        private val fuzzyWord: String,
    ) : PagingSource<Int, AddressEntity>() {

        // Like Room's own paging sources, a change of the address table (the seeded cities arrive
        // after the first load) reloads the list.
        private val observer = object : InvalidationTracker.Observer("address") {
            override fun onInvalidated(tables: Set<String>) = invalidate()
        }
        @Volatile
        private var observing = false

        init {
            registerInvalidatedCallback { if (observing) repo.invalidationTracker.removeObserver(observer) }
        }

        override fun getRefreshKey(state: PagingState<Int, AddressEntity>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AddressEntity> {
            val page = params.key ?: 0
            return runCatching {
                if (!observing) {
                    observing = true
                    withContext(Dispatchers.IO) { repo.invalidationTracker.addObserver(observer) }
                }
                val dao = repo.getAddressDao()
                if (fuzzyWord.isBlank()) {
                    dao.getPage(page, params.loadSize)
                } else {
                    // searchByName takes its offset in rows
                    dao.searchByName(fuzzyWord, params.loadSize, page * params.loadSize)
                }
            }.fold(
                onSuccess = { rows ->
                    LoadResult.Page(
                        data = rows,
                        prevKey = if (page == 0) null else page - 1,
                        nextKey = if (rows.size < params.loadSize) null else page + 1,
                    )
                },
                onFailure = { LoadResult.Error(it) }
            )
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
