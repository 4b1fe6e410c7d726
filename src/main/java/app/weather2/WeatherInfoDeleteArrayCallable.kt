/*
 * Runs the id-matched delete for a batch of entities inside one Room transaction and returns the
 * total number of rows removed.
 */
package app.weather2

import app.jalrerex.WeatherInfoEntity
import java.util.concurrent.Callable

/** Deletes the rows in one transaction; the number of rows deleted. */
class WeatherInfoDeleteArrayCallable(
    private val dao: WeatherInfoDaoImpl,
    private val entities: Array<WeatherInfoEntity>,
) : Callable<Int> {
    override fun call(): Int {
        dao.database.beginTransaction()
        try {
            val result = dao.deletionAdapter.handleMultiple(entities)
            // Reached only when handleMultiple returns; if it throws, endTransaction rolls the
            // whole batch back.
            dao.database.setTransactionSuccessful()
            return result
        } finally {
            dao.database.endTransaction()
        }
    }
}
