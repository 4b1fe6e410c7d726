/*
 * Binds a MyWidgetEntity to Room's prepared update statement, which rewrites every column of one
 * my_widget row. createQuery gives the SQL. bind fills placeholders 1 to 22 with the new values,
 * in the same order and with the same conversions as the insert adapter, and placeholder 23 with
 * the id that selects the row. UpdateWidgetsCallable runs it for a batch inside a transaction.
 */
package app.weather2

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.jalrerex.MyWidgetEntity
import converter.WeatherTypeConverter
import datetime.DateTimeConverter

class WidgetUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<MyWidgetEntity>(database) {

    /**
     * OR ABORT makes a constraint failure throw, which rolls back the surrounding batch
     * transaction; an id matching no row updates nothing and does not throw.
     */
    override fun createQuery(): String =
        "UPDATE OR ABORT `my_widget` SET `id` = ?,`name` = ?,`type` = ?,`style` = ?,`size` = ?,`interact_time` = ?,`extra_data` = ?,`other_json_string` = ?,`_temp_1` = ?,`_temp_2` = ?,`_temp_3` = ?,`_temp_4` = ?,`_temp_5` = ?,`_long_1` = ?,`_long_2` = ?,`_long_3` = ?,`_long_4` = ?,`_long_5` = ?,`is_deleted` = ?,`create_time` = ?,`update_time` = ?,`deleted_time` = ? WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: MyWidgetEntity) {
        // The id is written back to itself: placeholder 1 sets it and placeholder 23 finds the
        // row, both from entity.id, so this statement never moves a row to another id.
        statement.bindLong(1, entity.id)
        if (entity.name == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, entity.name)
        }
        // No NULL checks here: type, style and size are always bound as text, with size stored as
        // its name.
        statement.bindString(3, WeatherTypeConverter.fromWidgetType(entity.type))
        statement.bindString(4, entity.style)
        statement.bindString(5, entity.size.name)
        val tmp = DateTimeConverter.fromOffsetDateTime(entity.interactTime)
        if (tmp == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, tmp)
        }
        if (entity.extraData == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, entity.extraData)
        }
        if (entity.otherJsonString == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, entity.otherJsonString)
        }
        if (entity.temp1 == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, entity.temp1)
        }
        if (entity.temp2 == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, entity.temp2)
        }
        if (entity.temp3 == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, entity.temp3)
        }
        if (entity.temp4 == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, entity.temp4)
        }
        if (entity.temp5 == null) {
            statement.bindNull(13)
        } else {
            statement.bindString(13, entity.temp5)
        }
        if (entity.long1 == null) {
            statement.bindNull(14)
        } else {
            statement.bindLong(14, entity.long1)
        }
        if (entity.long2 == null) {
            statement.bindNull(15)
        } else {
            statement.bindLong(15, entity.long2)
        }
        if (entity.long3 == null) {
            statement.bindNull(16)
        } else {
            statement.bindLong(16, entity.long3)
        }
        if (entity.long4 == null) {
            statement.bindNull(17)
        } else {
            statement.bindLong(17, entity.long4)
        }
        if (entity.long5 == null) {
            statement.bindNull(18)
        } else {
            statement.bindLong(18, entity.long5)
        }
        // true is stored as 1 and false as 0; readers treat any non-zero value as true.
        val tmp_1 = if (entity.deleted) 1L else 0L
        statement.bindLong(19, tmp_1)
        val tmp_2 = DateTimeConverter.fromOffsetDateTime(entity.createTime)
        if (tmp_2 == null) {
            statement.bindNull(20)
        } else {
            statement.bindString(20, tmp_2)
        }
        val tmp_3 = DateTimeConverter.fromOffsetDateTime(entity.updateTime)
        if (tmp_3 == null) {
            statement.bindNull(21)
        } else {
            statement.bindString(21, tmp_3)
        }
        val tmp_4 = DateTimeConverter.fromOffsetDateTime(entity.deleteTime)
        if (tmp_4 == null) {
            statement.bindNull(22)
        } else {
            statement.bindString(22, tmp_4)
        }
        // The WHERE placeholder comes after the 22 SET values, so it is index 23.
        statement.bindLong(23, entity.id)
    }
}
