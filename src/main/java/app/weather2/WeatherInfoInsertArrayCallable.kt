/*
 * Writes a batch through the INSERT OR REPLACE adapter in one Room transaction, so a failure
 * partway through commits none of the rows.
 */
package app.weather2

import app.jalrerex.WeatherInfoEntity
import java.util.concurrent.Callable

/** Inserts (or replaces) the rows in one transaction. */
class WeatherInfoInsertArrayCallable(
    private val dao: WeatherInfoDaoImpl,
    private val entities: Array<WeatherInfoEntity>,
) : Callable<Unit> {
    override fun call(): Unit {
        dao.database.beginTransaction()
        try {
            dao.insertionAdapter.insert(entities)
            // Set only after every row was written without an exception.
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
    }
}
