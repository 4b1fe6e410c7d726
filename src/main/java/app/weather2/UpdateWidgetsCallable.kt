/*
 * Updates a batch of widgets in one transaction; if any update throws, setTransactionSuccessful is
 * skipped and endTransaction rolls back the whole batch.
 */
package app.weather2

import app.jalrerex.MyWidgetEntity
import java.util.concurrent.Callable

class UpdateWidgetsCallable(
    private val dao: WidgetDaoImpl,
    private val entities: Array<out MyWidgetEntity>,
) : Callable<kotlin.Unit> {

    override fun call() {
        dao.database.beginTransaction()
        try {
            dao.updateAdapter.handleMultiple(entities)
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
    }
}
