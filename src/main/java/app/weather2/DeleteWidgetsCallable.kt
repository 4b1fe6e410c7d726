package app.weather2

import app.jalrerex.MyWidgetEntity
import java.util.concurrent.Callable

class DeleteWidgetsCallable(
    private val dao: WidgetDaoImpl,
    private val entities: Array<out MyWidgetEntity>,
) : Callable<kotlin.Unit> {

    // Deletes the given widgets within a single transaction.
    override fun call() {
        dao.database.beginTransaction()
        try {
            dao.deletionAdapter.handleMultiple(entities)
            dao.database.setTransactionSuccessful()
        } finally {
            // If the delete throws, the success mark is skipped and every row of the batch is
            // rolled back.
            dao.database.endTransaction()
        }
    }
}
