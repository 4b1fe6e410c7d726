/*
 * Runs a prepared app_widget query and maps each cursor row to an AppWidgetEntity by fixed column
 * position, so the statement must return the table's seventeen columns in table order, id first
 * and deleted_time last. Nullable columns are checked with isNull before they are read, and the
 * flag and time columns are converted. The cursor and the statement are both released once the
 * list is built or a read fails. An empty result gives an empty list.
 */
package app.weather2

import android.database.Cursor
import app.jalrerex.AppWidgetEntity
import datetime.DateTimeConverter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.time.OffsetDateTime
import java.util.concurrent.Callable

/**
 * The statement is released at the end of the first call, so each instance serves only one run of
 * its query.
 */
@Suppress("UNCHECKED_CAST")
class AppWidgetQueryCallable(
    val dao: AppWidgetDaoImpl,
    val statement: RoomSQLiteQuery,
) : Callable<List<AppWidgetEntity?>> {
    override fun call(): List<AppWidgetEntity?> {
        // The null argument attaches no cancellation signal to this read.
        val _cursor: Cursor = query(`dao`.database, statement, false, null)
        try {
            val _result: MutableList<AppWidgetEntity?>
            // Presized to the row count; the list holds only non-null items even though its
            // element type allows null.
            _result = ArrayList(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: AppWidgetEntity?
                val _tmpAppWidgetId: Int
                // The id is read without a null check because the entity takes it as a non-null
                // Int.
                _tmpAppWidgetId = _cursor.getInt(0)
                val _tmpMyWidgetId: Long?
                if (_cursor.isNull(1)) {
                    _tmpMyWidgetId = null
                } else {
                    _tmpMyWidgetId = _cursor.getLong(1)
                }
                val _tmpOtherJsonString: String?
                if (_cursor.isNull(2)) {
                    _tmpOtherJsonString = null
                } else {
                    _tmpOtherJsonString = _cursor.getString(2)
                }
                val _tmpTempText1: String?
                if (_cursor.isNull(3)) {
                    _tmpTempText1 = null
                } else {
                    _tmpTempText1 = _cursor.getString(3)
                }
                val _tmpTempText2: String?
                if (_cursor.isNull(4)) {
                    _tmpTempText2 = null
                } else {
                    _tmpTempText2 = _cursor.getString(4)
                }
                val _tmpTempText3: String?
                if (_cursor.isNull(5)) {
                    _tmpTempText3 = null
                } else {
                    _tmpTempText3 = _cursor.getString(5)
                }
                val _tmpTempText4: String?
                if (_cursor.isNull(6)) {
                    _tmpTempText4 = null
                } else {
                    _tmpTempText4 = _cursor.getString(6)
                }
                val _tmpTempText5: String?
                if (_cursor.isNull(7)) {
                    _tmpTempText5 = null
                } else {
                    _tmpTempText5 = _cursor.getString(7)
                }
                val _tmpExtraLong1: Long?
                if (_cursor.isNull(8)) {
                    _tmpExtraLong1 = null
                } else {
                    _tmpExtraLong1 = _cursor.getLong(8)
                }
                val _tmpExtraLong2: Long?
                if (_cursor.isNull(9)) {
                    _tmpExtraLong2 = null
                } else {
                    _tmpExtraLong2 = _cursor.getLong(9)
                }
                val _tmpExtraLong3: Long?
                if (_cursor.isNull(10)) {
                    _tmpExtraLong3 = null
                } else {
                    _tmpExtraLong3 = _cursor.getLong(10)
                }
                val _tmpExtraLong4: Long?
                if (_cursor.isNull(11)) {
                    _tmpExtraLong4 = null
                } else {
                    _tmpExtraLong4 = _cursor.getLong(11)
                }
                val _tmpExtraLong5: Long?
                if (_cursor.isNull(12)) {
                    _tmpExtraLong5 = null
                } else {
                    _tmpExtraLong5 = _cursor.getLong(12)
                }
                val _tmpIsDeleted: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(13)
                // Any nonzero stored value counts as deleted: 1 and 2 both give true, and only 0
                // gives false.
                _tmpIsDeleted = _tmp != 0
                val _tmpCreateTime: OffsetDateTime?
                val _tmp_1: String?
                if (_cursor.isNull(14)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(14)
                }
                // A NULL create_time reaches the converter as null rather than being skipped, so
                // the converter decides the resulting value.
                _tmpCreateTime = DateTimeConverter.toOffsetDateTime(_tmp_1)
                val _tmpUpdateTime: OffsetDateTime?
                val _tmp_2: String?
                if (_cursor.isNull(15)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(15)
                }
                _tmpUpdateTime = DateTimeConverter.toOffsetDateTime(_tmp_2)
                val _tmpDeleteTime: OffsetDateTime?
                val _tmp_3: String?
                if (_cursor.isNull(16)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _cursor.getString(16)
                }
                _tmpDeleteTime = DateTimeConverter.toOffsetDateTime(_tmp_3)
                // Arguments follow the entity constructor's order, which must line up with the
                // column positions read above.
                _item =
                        AppWidgetEntity(_tmpAppWidgetId,_tmpMyWidgetId,_tmpOtherJsonString,_tmpTempText1,_tmpTempText2,_tmpTempText3,_tmpTempText4,_tmpTempText5,_tmpExtraLong1,_tmpExtraLong2,_tmpExtraLong3,_tmpExtraLong4,_tmpExtraLong5,_tmpIsDeleted,_tmpCreateTime,_tmpUpdateTime,_tmpDeleteTime)
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs on success and on any exception, so neither the cursor nor the pooled statement
            // is left open.
            _cursor.close()
            statement.release()
        }
    }
}
