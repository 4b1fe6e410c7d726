/*
 * Rewrites whole app_widget rows: for each entity, Room binds all seventeen columns plus the key
 * into one UPDATE statement. The id is both written and matched with the same appWidgetId, so an
 * update never moves a row to another id, and an entity whose id has no row changes nothing.
 * Nullable fields bind SQL NULL, the deleted flag binds as 1 or 0, and the three times are turned
 * into strings by DateTimeConverter before binding.
 */
package app.weather2

import app.jalrerex.AppWidgetEntity
import datetime.DateTimeConverter
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

@Suppress("UNCHECKED_CAST")
class AppWidgetUpdateAdapter(
    database: RoomDatabase
) : EntityDeletionOrUpdateAdapter<AppWidgetEntity>(database) {
    /**
     * Eighteen placeholders in total, seventeen in SET and one in WHERE; OR ABORT makes a
     * constraint conflict stop this statement and undo its change.
     */
    public override fun createQuery(): String = "UPDATE OR ABORT `app_widget` SET `id` = ?,`my_widget_id` = ?,`other_json_string` = ?,`_temp_1` = ?,`_temp_2` = ?,`_temp_3` = ?,`_temp_4` = ?,`_temp_5` = ?,`_long_1` = ?,`_long_2` = ?,`_long_3` = ?,`_long_4` = ?,`_long_5` = ?,`is_deleted` = ?,`create_time` = ?,`update_time` = ?,`deleted_time` = ? WHERE `id` = ?"

    public override fun bind(statement: SupportSQLiteStatement, entity: AppWidgetEntity) {
        // Positions are one-based and must follow the SET column order exactly; a shifted index
        // would store a value in the wrong column.
        var _argIndex = 1
        statement.bindLong(_argIndex, entity.appWidgetId.toLong())
        _argIndex = 2
        val _tmpMyWidgetId: Long? = entity.myWidgetId
        // A null field binds SQL NULL, so the column is cleared rather than keeping its old value.
        if (_tmpMyWidgetId == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindLong(_argIndex, _tmpMyWidgetId)
        }
        _argIndex = 3
        val _tmpOtherJsonString: String? = entity.otherJsonString
        if (_tmpOtherJsonString == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, _tmpOtherJsonString)
        }
        _argIndex = 4
        val _tmpTempText1: String? = entity.temp1
        if (_tmpTempText1 == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, _tmpTempText1)
        }
        _argIndex = 5
        val _tmpTempText2: String? = entity.temp2
        if (_tmpTempText2 == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, _tmpTempText2)
        }
        _argIndex = 6
        val _tmpTempText3: String? = entity.temp3
        if (_tmpTempText3 == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, _tmpTempText3)
        }
        _argIndex = 7
        val _tmpTempText4: String? = entity.temp4
        if (_tmpTempText4 == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, _tmpTempText4)
        }
        _argIndex = 8
        val _tmpTempText5: String? = entity.temp5
        if (_tmpTempText5 == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, _tmpTempText5)
        }
        _argIndex = 9
        val _tmpExtraLong1: Long? = entity.long1
        if (_tmpExtraLong1 == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindLong(_argIndex, _tmpExtraLong1)
        }
        _argIndex = 10
        val _tmpExtraLong2: Long? = entity.long2
        if (_tmpExtraLong2 == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindLong(_argIndex, _tmpExtraLong2)
        }
        _argIndex = 11
        val _tmpExtraLong3: Long? = entity.long3
        if (_tmpExtraLong3 == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindLong(_argIndex, _tmpExtraLong3)
        }
        _argIndex = 12
        val _tmpExtraLong4: Long? = entity.long4
        if (_tmpExtraLong4 == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindLong(_argIndex, _tmpExtraLong4)
        }
        _argIndex = 13
        val _tmpExtraLong5: Long? = entity.long5
        if (_tmpExtraLong5 == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindLong(_argIndex, _tmpExtraLong5)
        }
        _argIndex = 14
        // true binds 1 and false binds 0, which the nonzero test used when rows are read back
        // turns into the same Boolean.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 15
        // When the converter yields null, the column is set to NULL.
        val _tmpCreateTime: String? = DateTimeConverter.fromOffsetDateTime(entity.createTime)
        if (_tmpCreateTime == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, _tmpCreateTime)
        }
        _argIndex = 16
        val _tmpUpdateTime: String? = DateTimeConverter.fromOffsetDateTime(entity.updateTime)
        if (_tmpUpdateTime == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, _tmpUpdateTime)
        }
        _argIndex = 17
        // The entity's deleteTime goes to the deleted_time column, whose name differs from the
        // field's.
        val _tmpDeleteTime: String? = DateTimeConverter.fromOffsetDateTime(entity.deleteTime)
        if (_tmpDeleteTime == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, _tmpDeleteTime)
        }
        _argIndex = 18
        // The WHERE key: an entity with appWidgetId 7 binds 7 at position 1 and again here at 18,
        // so row 7 is rewritten in place.
        statement.bindLong(_argIndex, entity.appWidgetId.toLong())
    }
}
