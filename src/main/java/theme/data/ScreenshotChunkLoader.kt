/*
 * Lets Room's chunking helper call ThemeDaoImpl.loadScreenshots once for each smaller map of
 * screenshot lists.
 */
package theme.data

import androidx.collection.LongSparseArray

class ScreenshotChunkLoader(private val dao: ThemeDaoImpl) :
    (LongSparseArray<ArrayList<ScreenshotEntity>>) -> Unit {
    override fun invoke(map: LongSparseArray<ArrayList<ScreenshotEntity>>) {
        dao.loadScreenshots(map)
    }
}
