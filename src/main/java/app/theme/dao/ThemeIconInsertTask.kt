/*
 * Callable run by ThemeIconDaoImpl.insert: it writes the batch through the DAO's insertion adapter
 * in one transaction that commits only if every insert succeeds.
 */
package app.theme.dao

import entity.ThemeIconEntity
import java.util.concurrent.Callable

internal class ThemeIconInsertTask(
    private val dao: ThemeIconDaoImpl,
    private val entities: Array<out ThemeIconEntity>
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
