package app.weather2

import app.jalrerex.MyWidgetEntity
import java.util.concurrent.Callable

class DeleteWidgetsCallable(
    private val dao: WidgetDaoImpl,
    private val entities: Array<out MyWidgetEntity>,
) : Callable<kotlin.Unit> {

    // Inserts the given widgets within a single transaction.
    override fun call() {
        dao.database.beginTransaction()
        try {
            dao.insertionAdapter.insert(entities)
            dao.database.setTransactionSuccessful()
        } finally {
            // If the insert throws, the success mark is skipped and every row of the batch is
            // rolled back.
            dao.database.endTransaction()
        }
    }
}
