/*
 * Implements AppWidgetDao on the app_widget table with Room's runtime classes. Writes go through
 * adapters: an insertion adapter built inline in init, plus separate update and deletion adapter
 * classes. Reads take a pooled RoomSQLiteQuery, bind its arguments and copy each cursor row into
 * an AppWidgetEntity column by column. Every call goes through CoroutinesRoom.execute, with writes
 * flagged to run in a transaction and reads not. The database and the three adapters are created
 * once and shared by all calls, and helper callables in the package reach them through the
 * internal properties. Soft deletion is the is_deleted column: findByMyWidgetId and queryByIds
 * leave deleted rows out, while getAppWidgetsByCityId and queryById return them too.
 */
package app.weather2

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement
import android.database.Cursor
import android.os.CancellationSignal
import android.util.Log
import datetime.DateTimeConverter
import app.jalrerex.AppWidgetEntity
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo_Impl
import java.time.OffsetDateTime
import java.util.ArrayList
import java.util.concurrent.Callable

/**
 * The constructor argument is a WidgetRepo_Impl but is stored as a RoomDatabase, so it must be a
 * RoomDatabase subclass. All three adapters are bound to that same database instance.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class AppWidgetDaoImpl(
  __db: WidgetRepo_Impl,
) : AppWidgetDao {
  /**
   * Internal rather than private, because AppWidgetsByIdsCallable reads dao.__db to run its query.
   */
  internal val __db: RoomDatabase

  /**
   * Built inline in init from an anonymous EntityInsertionAdapter and exposed to callables as
   * insertionAdapter.
   */
  private val __insertAdapterOfAppWidgetEntity: EntityInsertionAdapter<AppWidgetEntity>

  /**
   * Private with no getter; within this class only updateAll uses it.
   */
  private val __updateAdapterOfAppWidgetEntity: AppWidgetUpdateAdapter

  /**
   * Exposed as deletionAdapter so that AppWidgetDeleteArrayCallable can reach it through the DAO
   * passed to it.
   */
  private val __deletionAdapterOfAppWidgetEntity: AppWidgetDeletionAdapter

  // The names the callables of this DAO use.
  internal val database: RoomDatabase get() = __db

  internal val insertionAdapter: EntityInsertionAdapter<AppWidgetEntity> get() = __insertAdapterOfAppWidgetEntity

  internal val deletionAdapter: AppWidgetDeletionAdapter get() = __deletionAdapterOfAppWidgetEntity

  init {
    this.__db = __db
    // Room calls createQuery once to compile the statement and then calls bind once per entity, so
    // both must agree on the same 17 columns in the same order.
    this.__insertAdapterOfAppWidgetEntity = object : EntityInsertionAdapter<AppWidgetEntity>(__db) {
      // nullif(?, 0) turns a bound id of 0 into NULL, which lets SQLite choose the key when id is
      // an integer primary key. A nonzero id is written as given, and OR REPLACE overwrites any
      // existing row that conflicts with it.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `app_widget` (`id`,`my_widget_id`,`other_json_string`,`_temp_1`,`_temp_2`,`_temp_3`,`_temp_4`,`_temp_5`,`_long_1`,`_long_2`,`_long_3`,`_long_4`,`_long_5`,`is_deleted`,`create_time`,`update_time`,`deleted_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder positions are 1-based and follow the column list in createQuery: id is 1,
      // my_widget_id is 2, and so on up to deleted_time at 17. Adding or moving a column means
      // changing both lists together.
      protected override fun bind(statement: SupportSQLiteStatement, entity: AppWidgetEntity) {
        // The Int id is widened to Long; a new entity with id 0 reaches SQLite as NULL through the
        // nullif above.
        statement.bindLong(1, entity.id.toLong())
        // Every nullable field follows the same pattern: bind SQL NULL when the value is null,
        // otherwise bind the value. For example, a null myWidgetId leaves my_widget_id NULL.
        val _tmpMyWidgetId: Long? = entity.myWidgetId
        if (_tmpMyWidgetId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpMyWidgetId)
        }
        val _tmpOtherJsonString: String? = entity.otherJsonString
        if (_tmpOtherJsonString == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpOtherJsonString)
        }
        val _tmpTemp1: String? = entity.temp1
        if (_tmpTemp1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpTemp1)
        }
        val _tmpTemp2: String? = entity.temp2
        if (_tmpTemp2 == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpTemp2)
        }
        val _tmpTemp3: String? = entity.temp3
        if (_tmpTemp3 == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpTemp3)
        }
        val _tmpTemp4: String? = entity.temp4
        if (_tmpTemp4 == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpTemp4)
        }
        val _tmpTemp5: String? = entity.temp5
        if (_tmpTemp5 == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpTemp5)
        }
        // The five Long fields fill positions 9 through 13 and keep NULL as NULL, not 0.
        val _tmpLong1: Long? = entity.long1
        if (_tmpLong1 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpLong1)
        }
        val _tmpLong2: Long? = entity.long2
        if (_tmpLong2 == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpLong2)
        }
        val _tmpLong3: Long? = entity.long3
        if (_tmpLong3 == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpLong3)
        }
        val _tmpLong4: Long? = entity.long4
        if (_tmpLong4 == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpLong4)
        }
        val _tmpLong5: Long? = entity.long5
        if (_tmpLong5 == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpLong5)
        }
        // The Boolean is stored as 1 for true and 0 for false; the readers below turn any nonzero
        // value back into true.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(14, _tmp.toLong())
        // The three timestamps are converted to text by DateTimeConverter. Whenever the converter
        // returns null, the column at positions 15, 16 or 17 is bound as NULL.
        val _tmpCreateTime: String? = DateTimeConverter.fromOffsetDateTime(entity.createTime)
        if (_tmpCreateTime == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmpCreateTime)
        }
        val _tmpUpdateTime: String? = DateTimeConverter.fromOffsetDateTime(entity.updateTime)
        if (_tmpUpdateTime == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, _tmpUpdateTime)
        }
        val _tmpDeletedTime: String? = DateTimeConverter.fromOffsetDateTime(entity.deletedTime)
        if (_tmpDeletedTime == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, _tmpDeletedTime)
        }
      }
    }
    // Unlike the insert adapter, these are separate classes; each is given the same database so it
    // runs against the same connection pool.
    this.__updateAdapterOfAppWidgetEntity = AppWidgetUpdateAdapter(__db)
    this.__deletionAdapterOfAppWidgetEntity = AppWidgetDeletionAdapter(__db)
  }

  /**
   * The second argument, true, runs AppWidgetInsertArrayCallable inside a transaction. The
   * callable gets this DAO so it can use insertionAdapter.
   */
  public override suspend fun insertAll(vararg appWidgets: AppWidgetEntity) {
    CoroutinesRoom.execute(__db, true, AppWidgetInsertArrayCallable(dao = this, entities = appWidgets))
  }

  /**
   * Returns only rows of this my_widget_id that are not marked deleted. When none match, the list
   * is empty.
   */
  public override suspend fun findByMyWidgetId(myWidgetId: Long): List<AppWidgetEntity?> {
    // The statement comes from Room's shared pool and is sized for one argument; the finally block
    // in call releases it.
    val readStatement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM app_widget WHERE my_widget_id = ? AND is_deleted = '0'", 1)
    var _argIndex: Int = 1
    readStatement.bindLong(_argIndex, myWidgetId)
    // execute suspends until the Callable has run on Room's executor; false means no transaction
    // is opened for this read.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<AppWidgetEntity?>> {
      public override fun call(): List<AppWidgetEntity?> {
        // Passing false for maybeCopy means the rows are read straight from the live cursor
        // instead of a copied one.
        val _cursor: Cursor = query(__db, readStatement, false, null)
        try {
          // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow
          // throws if a column is missing, so a schema mismatch fails here rather than giving
          // wrong values.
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
          // The list is presized to the cursor's row count, so it does not have to grow while rows
          // are added.
          val _result: MutableList<AppWidgetEntity?> = ArrayList<AppWidgetEntity?>(_cursor.getCount())
          // The cursor starts before the first row, so moveToNext both advances and tests; an
          // empty cursor skips the loop and returns an empty list.
          while (_cursor.moveToNext()) {
            val _item: AppWidgetEntity
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            // isNull is checked before reading each nullable column, so an SQL NULL becomes Kotlin
            // null instead of a number or string.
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
            // Any nonzero value counts as deleted: 0 gives false, while 1 or 2 give true.
            _tmpIsDeleted = _tmp != 0
            val _tmpCreateTime: OffsetDateTime?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime)
            }
            // The stored text, or null, is handed to DateTimeConverter; what a null or malformed
            // string turns into depends on that converter.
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
            // Arguments are positional, so their order must match AppWidgetEntity's constructor:
            // id, myWidgetId, otherJsonString, temp1 to temp5, long1 to long5, isDeleted, then the
            // three times.
            _item = AppWidgetEntity(_tmpId,_tmpMyWidgetId,_tmpOtherJsonString,_tmpTemp1,_tmpTemp2,_tmpTemp3,_tmpTemp4,_tmpTemp5,_tmpLong1,_tmpLong2,_tmpLong3,_tmpLong4,_tmpLong5,_tmpIsDeleted,_tmpCreateTime,_tmpUpdateTime,_tmpDeletedTime)
            _result.add(_item)
          }
          return _result
        } finally {
          // The finally block runs on success and on exceptions alike. The cursor is closed and
          // the statement goes back to the pool, so it must not be used after this.
          _cursor.close()
          readStatement.release()
        }
      }
    })
  }

  /**
   * Runs in a transaction; .let { } throws away whatever execute returns, so the function returns
   * Unit.
   */
  public override suspend fun insert(widget: AppWidgetEntity): Unit =
      CoroutinesRoom.execute(__db, true, AppWidgetInsertCallable(dao = this, entity = widget)).let { }

  /**
   * No adapter is used here; the call goes to the update inherited from AppWidgetDao.
   */
  public override suspend fun update(widget: AppWidgetEntity): Unit = super.update(widget)

  public override suspend fun updateAll(vararg appWidgets: AppWidgetEntity) {
    // runInTransaction wraps the update adapter's pass over every entity. If any update throws,
    // the whole batch is rolled back rather than only part of it being written.
    CoroutinesRoom.execute(__db, true, Callable { __db.runInTransaction { __updateAdapterOfAppWidgetEntity.handleMultiple(appWidgets) } })
  }

  public override suspend fun deleteAll(vararg appWidgets: AppWidgetEntity) {
    // Runs AppWidgetDeleteArrayCallable in a transaction; it takes the adapter through
    // deletionAdapter.
    CoroutinesRoom.execute(__db, true, AppWidgetDeleteArrayCallable(dao = this, entities = appWidgets))
  }

  /**
   * This only reads. It returns every row in app_widget, deleted or not, and removes
   * nothing.
   */
  public override suspend fun getAll(): List<AppWidgetEntity?> {
    // Each column is aliased to its own name, so the result columns carry the bare names that the
    // rest of this DAO reads by. No arguments are bound, hence the count of 0.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT `app_widget`.`id` AS `id`, `app_widget`.`my_widget_id` AS `my_widget_id`, `app_widget`.`other_json_string` AS `other_json_string`, `app_widget`.`_temp_1` AS `_temp_1`, `app_widget`.`_temp_2` AS `_temp_2`, `app_widget`.`_temp_3` AS `_temp_3`, `app_widget`.`_temp_4` AS `_temp_4`, `app_widget`.`_temp_5` AS `_temp_5`, `app_widget`.`_long_1` AS `_long_1`, `app_widget`.`_long_2` AS `_long_2`, `app_widget`.`_long_3` AS `_long_3`, `app_widget`.`_long_4` AS `_long_4`, `app_widget`.`_long_5` AS `_long_5`, `app_widget`.`is_deleted` AS `is_deleted`, `app_widget`.`create_time` AS `create_time`, `app_widget`.`update_time` AS `update_time`, `app_widget`.`deleted_time` AS `deleted_time` FROM app_widget", 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // The statement is handed to AppWidgetQueryCallable together with this DAO; this method does
    // not release it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, AppWidgetQueryCallable(this, _statement))
  }

  public override suspend fun getAppWidgetById(id: Int): AppWidgetEntity? {
    Log.d("AppWidgetDao", "findById id: $id")
    // queryById does not filter on is_deleted, so a soft-deleted row with this id is still
    // returned.
    return queryById(id)
  }

  public override suspend fun getAppWidgetsByCityId(myWidgetId: Long): List<AppWidgetEntity?> {
    // Unlike findByMyWidgetId, there is no is_deleted condition here, so deleted rows of this
    // my_widget_id are included.
    val readStatement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM app_widget WHERE my_widget_id = ?", 1)
    var _argIndex: Int = 1
    readStatement.bindLong(_argIndex, myWidgetId)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<AppWidgetEntity?>> {
      public override fun call(): List<AppWidgetEntity?> {
        // The mapping below is the same as in findByMyWidgetId; only the SQL differs.
        val _cursor: Cursor = query(__db, readStatement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfMyWidgetId: Int = getColumnIndexOrThrow(_cursor, "my_widget_id")
          val _cursorIndexOfOtherJsonString: Int = getColumnIndexOrThrow(_cursor,
              "other_json_string")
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
          // An empty result gives an empty list, never null.
          val _result: MutableList<AppWidgetEntity?> = ArrayList<AppWidgetEntity?>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: AppWidgetEntity
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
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
            _tmpIsDeleted = _tmp != 0
            val _tmpCreateTime: OffsetDateTime?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime)
            }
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
            // The positional argument order is the same as in findByMyWidgetId and must match the
            // constructor.
            _item = AppWidgetEntity(_tmpId,_tmpMyWidgetId,_tmpOtherJsonString,_tmpTemp1,_tmpTemp2,_tmpTemp3,_tmpTemp4,_tmpTemp5,_tmpLong1,_tmpLong2,_tmpLong3,_tmpLong4,_tmpLong5,_tmpIsDeleted,_tmpCreateTime,_tmpUpdateTime,_tmpDeletedTime)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed and the statement released even if the mapping throws.
          _cursor.close()
          readStatement.release()
        }
      }
    })
  }

  /**
   * This only reads. It returns the live rows among the given ids and deletes
   * nothing.
   */
  public override suspend fun findByIdArray(vararg widgetIds: Int): List<AppWidgetEntity?> {
    // asList() makes the log show the ids themselves rather than the array's identity.
    Log.d("AppWidgetDao", "findByIdArray ids: ${widgetIds.asList()}")
    // The spread operator passes the IntArray on as varargs unchanged.
    return queryByIds(*widgetIds)
  }

  public suspend fun queryById(id: Int): AppWidgetEntity? {
    // LIMIT 1 keeps the cursor to at most one row, which moveToFirst then reads.
    val readStatement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM app_widget WHERE id = ? LIMIT 1", 1)
    var _argIndex: Int = 1
    readStatement.bindLong(_argIndex, id.toLong())
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<AppWidgetEntity?> {
      public override fun call(): AppWidgetEntity? {
        val _cursor: Cursor = query(__db, readStatement, false, null)
        try {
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
          // Stays null when no row has this id, and the caller gets null.
          val _result: AppWidgetEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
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
            _tmpIsDeleted = _tmp != 0
            val _tmpCreateTime: OffsetDateTime?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime)
            }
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
            _result = AppWidgetEntity(_tmpId,_tmpMyWidgetId,_tmpOtherJsonString,_tmpTemp1,_tmpTemp2,_tmpTemp3,_tmpTemp4,_tmpTemp5,_tmpLong1,_tmpLong2,_tmpLong3,_tmpLong4,_tmpLong5,_tmpIsDeleted,_tmpCreateTime,_tmpUpdateTime,_tmpDeletedTime)
          } else {
            // No matching row, whether deleted or never inserted, ends up here.
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          readStatement.release()
        }
      }
    })
  }

  /**
   * Returns rows whose id is in the list, that are not marked deleted and that pass the
   * my_widget_id condition.
   */
  public suspend fun queryByIds(vararg id: Int): List<AppWidgetEntity?> {
    // The SQL is built per call because the number of placeholders depends on how many ids are
    // passed.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM app_widget WHERE id IN (")
    val _inputSize: Int = id.size
    // Writes one placeholder per id, separated by commas. For ids (3, 7, 9) the clause becomes id
    // IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND is_deleted = '0' AND my_widget_id != 'NULL'")
    val _sql: String = _stringBuilder.toString()
    // The argument count equals the number of ids, and acquire needs it to size the bindings. With
    // no ids the count is 0, the list is empty and nothing is bound.
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    // Binding starts at index 1: ids (3, 7, 9) bind 3 at 1, 7 at 2 and 9 at 3. A repeated id gets
    // its own placeholder, but IN still matches its row only once.
    var _argIndex: Int = 1
    for (_item: Int in id) {
      _stmt.bindLong(_argIndex, _item.toLong())
      _argIndex++
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // The callable takes ownership of the statement and releases it after reading.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, AppWidgetsByIdsCallable(this, _stmt))
  }
}
