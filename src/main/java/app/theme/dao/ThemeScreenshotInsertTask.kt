/*
 * Callable used by ThemeScreenshotDaoImpl.insert: it writes the batch through the DAO's insertion
 * adapter in one transaction that commits only when every insert succeeds.
 */
package app.theme.dao

import entity.ThemeScreenshotEntity
import java.util.concurrent.Callable

internal class ThemeScreenshotInsertTask(
    private val dao: ThemeScreenshotDaoImpl,
    private val entities: Array<out ThemeScreenshotEntity>
) : Callable<Unit> {
    
    override fun call(): Unit {
        dao.database.beginTransaction()
        try {
            dao.insertAdapter.insert(entities)
            dao.database.setTransactionSuccessful()
            return Unit
        } finally {
            dao.database.endTransaction()
        }
    }
}
