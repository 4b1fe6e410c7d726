package app.weather2

import app.jalrerex.WeatherInfoEntity
import java.util.concurrent.Callable

/** Updates one row in a transaction; the number of rows changed. */
class WeatherInfoUpdateCallable(
    private val dao: WeatherInfoDaoImpl,
    private val entity: WeatherInfoEntity,
) : Callable<Int> {
    override fun call(): Int {
        dao.database.beginTransaction()
        try {
            val result = dao.updateAdapter.handle(entity)
            dao.database.setTransactionSuccessful()
            return result
        } finally {
            dao.database.endTransaction()
        }
    }
}
