/*
 * Inserts one widget inside a transaction and returns the row id from insertAndReturnId; if the
 * insert throws, endTransaction rolls it back.
 */
package app.weather2

import app.jalrerex.MyWidgetEntity
import java.util.concurrent.Callable

class InsertWidgetCallable(
    private val dao: WidgetDaoImpl,
    private val entity: MyWidgetEntity,
) : Callable<Long> {

    override fun call(): Long {
        dao.database.beginTransaction()
        try {
            val result = dao.insertionAdapter.insertAndReturnId(entity)
            dao.database.setTransactionSuccessful()
            return result
        } finally {
            dao.database.endTransaction()
        }
    }
}
