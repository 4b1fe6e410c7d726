/*
 * Deletes a batch of app_widget rows through the DAO's deletion adapter inside one transaction, so
 * if any delete throws, none of the batch is kept.
 */
package app.weather2

import app.jalrerex.AppWidgetEntity
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class AppWidgetDeleteArrayCallable(
    val dao: AppWidgetDaoImpl,
    val entities: Array<out AppWidgetEntity>,
) : Callable<Unit> {
    override fun call() {
        dao.database.beginTransaction()
        try {
            dao.deletionAdapter.handleMultiple(entities)
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
    }
}
