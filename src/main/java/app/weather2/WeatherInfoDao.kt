package app.weather2

import app.jalrerex.WeatherInfoEntity

/**
 * The weather_info table of WidgetRepo: the last weather of a city (city_id) as JSON (extra_data).
 * WeatherInfoDaoImpl implements it.
 */
interface WeatherInfoDao {

    suspend fun getByCityId(cityId: Long): List<WeatherInfoEntity>

    /** Inserts (or replaces) the rows in one transaction. */
    suspend fun insertAll(entities: Array<WeatherInfoEntity>)

    /** Updates the rows by id in one transaction. */
    suspend fun updateAll(entities: Array<WeatherInfoEntity>)

    /** Updates one row by id; the number of rows changed. */
    suspend fun update(entity: WeatherInfoEntity): Int

    /** Deletes the rows by id; the number of rows deleted. */
    suspend fun delete(entities: Array<WeatherInfoEntity>): Int

    /** Inserts or replaces the rows (rows are written with INSERT OR REPLACE). */
    suspend fun saveAll(entities: Array<WeatherInfoEntity>) = insertAll(entities)

    suspend fun save(entity: WeatherInfoEntity): Long {
        insertAll(arrayOf(entity))
        return entity.id
    }

    suspend fun upsertAll(vararg entities: WeatherInfoEntity) = saveAll(arrayOf(*entities))
}
