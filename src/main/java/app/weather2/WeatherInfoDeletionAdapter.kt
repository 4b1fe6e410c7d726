/*
 * Supplies the single-row delete statement that WeatherInfoDeleteArrayCallable runs for each
 * entity in its batch.
 */
package app.weather2

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.jalrerex.WeatherInfoEntity

/** Deletes a weather_info row matched by id. */
class WeatherInfoDeletionAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<WeatherInfoEntity>(database) {
    override fun createQuery(): String = "DELETE FROM `weather_info` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: WeatherInfoEntity) {
        // The only placeholder; an id that matches no row deletes nothing and adds 0 to the count.
        statement.bindLong(1, entity.id)
    }
}
