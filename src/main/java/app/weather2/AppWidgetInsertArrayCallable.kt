/*
 * Inserts a batch of app_widget rows through the DAO's insertion adapter in one transaction, so a
 * failure on any row rolls back the whole batch.
 */
package app.weather2

import app.jalrerex.AppWidgetEntity
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class AppWidgetInsertArrayCallable(
    val dao: AppWidgetDaoImpl,
    val entities: Array<out AppWidgetEntity>,
) : Callable<Unit> {
    override fun call() {
        dao.database.beginTransaction()
        try {
            dao.insertionAdapter.insert(entities)
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
    }
}
