/*
 * Runs a prepared app_widget query and copies each cursor row into an AppWidgetEntity, returning
 * them as a list. AppWidgetDaoImpl.queryByIds builds and binds the statement and passes it in
 * through CoroutinesRoom.execute. The query goes through the DAO's internal __db, and the
 * statement is released when call ends, so each instance serves one call.
 */
package app.weather2

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import datetime.DateTimeConverter
import app.jalrerex.AppWidgetEntity
import java.time.OffsetDateTime
import java.util.ArrayList
import java.util.concurrent.Callable

/**
 * Holds the DAO only for its database and a statement whose arguments are already bound; the class
 * binds nothing itself.
 */
internal class AppWidgetsByIdsCallable(
  val dao: AppWidgetDaoImpl,
  val statement: RoomSQLiteQuery,
) : Callable<List<AppWidgetEntity?>> {
  /**
   * Called by CoroutinesRoom.execute on Room's executor, not on the caller's coroutine.
   */
  override fun call(): List<AppWidgetEntity?> {
    val readStatement: RoomSQLiteQuery = statement
    // maybeCopy is false, so rows are read from the live cursor, which is closed in the finally
    // block.
    val _cursor: Cursor = query(dao.__db, readStatement, false, null)
    try {
      // Indexes are found by column name, so they do not depend on the order of SELECT *; a
      // missing column throws right away.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfMyWidgetId: Int = getColumnIndexOrThrow(_cursor, "my_widget_id")
      val _cursorIndexOfOtherJsonString: Int = getColumnIndexOrThrow(_cursor, "other_json_string")
      val _cursorIndexOfTemp1: Int = getColumnIndexOrThrow(_cursor, "_temp_1")
      val _cursorIndexOfTemp2: Int = getColumnIndexOrThrow(_cursor, "_temp_2")
      val _cursorIndexOfTemp3: Int = getColumnIndexOrThrow(_cursor, "_temp_3")
      val _cursorIndexOfTemp4: Int = getColumnIndexOrThrow(_cursor, "_temp_4")
      val _cursorIndexOfTemp5: Int = getColumnIndexOrThrow(_cursor, "_temp_5")
      val _cursorIndexOfLong1: Int = getColumnIndexOrThrow(_cursor, "_long_1")
      val _cursorIndexOfLong2: Int = getColumnIndexOrThrow(_cursor, "_long_2")
      val _cursorIndexOfLong3: Int = getColumnIndexOrThrow(_cursor, "_long_3")
      val _cursorIndexOfLong4: Int = getColumnIndexOrThrow(_cursor, "_long_4")
      val _cursorIndexOfLong5: Int = getColumnIndexOrThrow(_cursor, "_long_5")
      val _cursorIndexOfIsDeleted: Int = getColumnIndexOrThrow(_cursor, "is_deleted")
      val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, "create_time")
      val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, "update_time")
      val _cursorIndexOfDeletedTime: Int = getColumnIndexOrThrow(_cursor, "deleted_time")
      // Presized to the row count; with no matching ids the loop never runs and the list stays
      // empty.
      val _result: MutableList<AppWidgetEntity?> = ArrayList<AppWidgetEntity?>(_cursor.getCount())
      // The SQL has no ORDER BY, so rows come back in whatever order SQLite returns them, not
      // necessarily the order of the ids passed in.
      while (_cursor.moveToNext()) {
        val _item: AppWidgetEntity
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        // As in the DAO, isNull is checked before each nullable read so that SQL NULL becomes
        // Kotlin null.
        val _tmpMyWidgetId: Long?
        if (_cursor.isNull(_cursorIndexOfMyWidgetId)) {
          _tmpMyWidgetId = null
        } else {
          _tmpMyWidgetId = _cursor.getLong(_cursorIndexOfMyWidgetId)
        }
        val _tmpOtherJsonString: String?
        if (_cursor.isNull(_cursorIndexOfOtherJsonString)) {
          _tmpOtherJsonString = null
        } else {
          _tmpOtherJsonString = _cursor.getString(_cursorIndexOfOtherJsonString)
        }
        val _tmpTemp1: String?
        if (_cursor.isNull(_cursorIndexOfTemp1)) {
          _tmpTemp1 = null
        } else {
          _tmpTemp1 = _cursor.getString(_cursorIndexOfTemp1)
        }
        val _tmpTemp2: String?
        if (_cursor.isNull(_cursorIndexOfTemp2)) {
          _tmpTemp2 = null
        } else {
          _tmpTemp2 = _cursor.getString(_cursorIndexOfTemp2)
        }
        val _tmpTemp3: String?
        if (_cursor.isNull(_cursorIndexOfTemp3)) {
          _tmpTemp3 = null
        } else {
          _tmpTemp3 = _cursor.getString(_cursorIndexOfTemp3)
        }
        val _tmpTemp4: String?
        if (_cursor.isNull(_cursorIndexOfTemp4)) {
          _tmpTemp4 = null
        } else {
          _tmpTemp4 = _cursor.getString(_cursorIndexOfTemp4)
        }
        val _tmpTemp5: String?
        if (_cursor.isNull(_cursorIndexOfTemp5)) {
          _tmpTemp5 = null
        } else {
          _tmpTemp5 = _cursor.getString(_cursorIndexOfTemp5)
        }
        val _tmpLong1: Long?
        if (_cursor.isNull(_cursorIndexOfLong1)) {
          _tmpLong1 = null
        } else {
          _tmpLong1 = _cursor.getLong(_cursorIndexOfLong1)
        }
        val _tmpLong2: Long?
        if (_cursor.isNull(_cursorIndexOfLong2)) {
          _tmpLong2 = null
        } else {
          _tmpLong2 = _cursor.getLong(_cursorIndexOfLong2)
        }
        val _tmpLong3: Long?
        if (_cursor.isNull(_cursorIndexOfLong3)) {
          _tmpLong3 = null
        } else {
          _tmpLong3 = _cursor.getLong(_cursorIndexOfLong3)
        }
        val _tmpLong4: Long?
        if (_cursor.isNull(_cursorIndexOfLong4)) {
          _tmpLong4 = null
        } else {
          _tmpLong4 = _cursor.getLong(_cursorIndexOfLong4)
        }
        val _tmpLong5: Long?
        if (_cursor.isNull(_cursorIndexOfLong5)) {
          _tmpLong5 = null
        } else {
          _tmpLong5 = _cursor.getLong(_cursorIndexOfLong5)
        }
        val _tmpIsDeleted: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted)
        // Nonzero means deleted: 0 gives false and any other value gives true.
        _tmpIsDeleted = _tmp != 0
        val _tmpCreateTime: OffsetDateTime?
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime)
        }
        // The text timestamp, or null, is converted by DateTimeConverter, the same converter the
        // insert adapter used to write it.
        _tmpCreateTime = DateTimeConverter.toOffsetDateTime(_tmp_1)
        val _tmpUpdateTime: OffsetDateTime?
        val _tmp_2: String?
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUpdateTime)
        }
        _tmpUpdateTime = DateTimeConverter.toOffsetDateTime(_tmp_2)
        val _tmpDeletedTime: OffsetDateTime?
        val _tmp_3: String?
        if (_cursor.isNull(_cursorIndexOfDeletedTime)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeletedTime)
        }
        _tmpDeletedTime = DateTimeConverter.toOffsetDateTime(_tmp_3)
        // Arguments are positional and must keep AppWidgetEntity's constructor order.
        _item = AppWidgetEntity(_tmpId,_tmpMyWidgetId,_tmpOtherJsonString,_tmpTemp1,_tmpTemp2,_tmpTemp3,_tmpTemp4,_tmpTemp5,_tmpLong1,_tmpLong2,_tmpLong3,_tmpLong4,_tmpLong5,_tmpIsDeleted,_tmpCreateTime,_tmpUpdateTime,_tmpDeletedTime)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      // Releasing returns the statement to Room's pool, so running call a second time would use a
      // released statement.
      readStatement.release()
    }
  }
}
