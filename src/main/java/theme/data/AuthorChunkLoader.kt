/*
 * Lets Room's chunking helper call ThemeDaoImpl.loadAuthors once for each smaller map.
 */
package theme.data

import androidx.collection.LongSparseArray

class AuthorChunkLoader(private val dao: ThemeDaoImpl) : (LongSparseArray<AuthorEntity?>) -> Unit {
    override fun invoke(map: LongSparseArray<AuthorEntity?>) {
        dao.loadAuthors(map)
    }
}
