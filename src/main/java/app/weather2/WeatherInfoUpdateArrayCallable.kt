/*
 * Runs the id-matched update over a batch in one Room transaction, so a failure partway through
 * commits none of the rows.
 */
package app.weather2

import app.jalrerex.WeatherInfoEntity
import java.util.concurrent.Callable

/** Updates the rows in one transaction. */
class WeatherInfoUpdateArrayCallable(
    private val dao: WeatherInfoDaoImpl,
    private val entities: Array<WeatherInfoEntity>,
) : Callable<Unit> {
    override fun call(): Unit {
        dao.database.beginTransaction()
        try {
            // The changed-row count from handleMultiple is dropped, so the caller cannot tell how
            // many ids matched.
            dao.updateAdapter.handleMultiple(entities)
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
    }
}
