/*
 * Inserts an array of widgets through the DAO's insertion adapter in one transaction; if any
 * insert throws, endTransaction rolls back every row of the batch.
 */
package app.theme.dao

import entity.WidgetEntity
import java.util.concurrent.Callable

@Suppress("rhs_result") class

WidgetDeleteArrayCallable(
    val dao: WidgetDao_Impl, val widgets: Array<WidgetEntity>
) : Callable<Unit> {
    override fun call() {
        dao.database.beginTransaction()
        try {
            dao.insertionAdapter.insert(widgets)
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
    }
}
