/*
 * Binds a WeatherInfoEntity to the twenty placeholders of the weather_info update, which both
 * WeatherInfoUpdateArrayCallable and WeatherInfoUpdateCallable run. Placeholders 1 to 19 rewrite
 * every column in the same order as the insert adapter, and placeholder 20 selects the row.
 */
package app.weather2

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.jalrerex.WeatherInfoEntity
import datetime.DateTimeConverter

/** Updates a weather_info row matched by id. */
class WeatherInfoUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<WeatherInfoEntity>(database) {
    /**
     * With OR ABORT, a constraint conflict throws. The callables let that exception propagate, so
     * their transaction rolls back. An id with no matching row changes nothing and counts 0.
     */
    override fun createQuery(): String =
        "UPDATE OR ABORT `weather_info` SET `id` = ?,`city_id` = ?,`extra_data` = ?,`is_mocked` = ?,`other_json_string` = ?,`_temp_1` = ?,`_temp_2` = ?,`_temp_3` = ?,`_temp_4` = ?,`_temp_5` = ?,`_long_1` = ?,`_long_2` = ?,`_long_3` = ?,`_long_4` = ?,`_long_5` = ?,`is_deleted` = ?,`create_time` = ?,`update_time` = ?,`deleted_time` = ? WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: WeatherInfoEntity) {
        // id is written back with its own value, so this statement never changes a row's key.
        // Unlike the insert there is no nullif, so an id of 0 only matches a row whose id is 0.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.cityId)
        statement.bindString(3, entity.extraData)
        statement.bindLong(4, if (entity.isMocked) 1L else 0L)
        // A null field is bound as NULL, which clears that column in the stored row.
        entity.otherJsonString.let { if (it == null) statement.bindNull(5) else statement.bindString(5, it) }
        entity.temp1.let { if (it == null) statement.bindNull(6) else statement.bindString(6, it) }
        entity.temp2.let { if (it == null) statement.bindNull(7) else statement.bindString(7, it) }
        entity.temp3.let { if (it == null) statement.bindNull(8) else statement.bindString(8, it) }
        entity.temp4.let { if (it == null) statement.bindNull(9) else statement.bindString(9, it) }
        entity.temp5.let { if (it == null) statement.bindNull(10) else statement.bindString(10, it) }
        entity.long1.let { if (it == null) statement.bindNull(11) else statement.bindLong(11, it) }
        entity.long2.let { if (it == null) statement.bindNull(12) else statement.bindLong(12, it) }
        entity.long3.let { if (it == null) statement.bindNull(13) else statement.bindLong(13, it) }
        entity.long4.let { if (it == null) statement.bindNull(14) else statement.bindLong(14, it) }
        entity.long5.let { if (it == null) statement.bindNull(15) else statement.bindLong(15, it) }
        // is_deleted becomes 1 or 0 from the deleted flag.
        statement.bindLong(16, if (entity.deleted) 1L else 0L)
        // Timestamps are stored as the strings DateTimeConverter returns; a null result stores
        // NULL.
        DateTimeConverter.toDatabaseValue(entity.createTime).let { if (it == null) statement.bindNull(17) else statement.bindString(17, it) }
        DateTimeConverter.toDatabaseValue(entity.updateTime).let { if (it == null) statement.bindNull(18) else statement.bindString(18, it) }
        DateTimeConverter.toDatabaseValue(entity.deleteTime).let { if (it == null) statement.bindNull(19) else statement.bindString(19, it) }
        // The WHERE id, equal to placeholder 1.
        statement.bindLong(20, entity.id)
    }
}
