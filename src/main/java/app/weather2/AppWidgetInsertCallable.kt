/*
 * Inserts one app_widget row in a transaction and returns the row id SQLite reports; the id is
 * captured before the finally block ends and commits the transaction.
 */
package app.weather2

import app.jalrerex.AppWidgetEntity
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class AppWidgetInsertCallable(
    val dao: AppWidgetDaoImpl,
    val entity: AppWidgetEntity,
) : Callable<Long> {
    override fun call(): Long {
        dao.database.beginTransaction()
        try {
            val _result: Long = dao.insertionAdapter.insertAndReturnId(entity)
            dao.database.setTransactionSuccessful()
            return _result
        } finally {
            dao.database.endTransaction()
        }
    }
}
