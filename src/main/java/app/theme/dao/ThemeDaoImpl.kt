/*
 * Room data access for the theme table, with two single-row lookups, three insert variants and a
 * delete. Each lookup binds one argument and runs off the caller through CoroutinesRoom with a
 * cancellation signal. It then maps the first cursor row into a ThemeEntity, or returns null when
 * there is none. Inserts go through the insert adapter built in init, inside an explicit
 * transaction, while delete hands the entities to ThemeDeleteCallable. All of them share the
 * single __db instance.
 */
package app.theme.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import base.DateTimeConverter
import entity.ThemeEntity
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase_Impl
import java.time.OffsetDateTime
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ThemeDaoImpl(
  __db: ThemeDatabase_Impl,
) : ThemeDao {
  /**
   * Every query, transaction and adapter in this class works on this one database.
   */
  public val __db: RoomDatabase = __db

  public val __insertAdapterOfThemeEntity: ThemeInsertAdapter

  public val __deleteAdapterOfThemeEntity: ThemeDeleteAdapter

  init {
    __insertAdapterOfThemeEntity = ThemeInsertAdapter(__db)
    __deleteAdapterOfThemeEntity = ThemeDeleteAdapter(__db)
    // Adapters of the upsert path; the instances are not kept
    ThemeInsertAdapter(__db)
    ThemeUpdateAdapter(__db)
  }

  public override suspend fun findByUniqueKey(uniqueKey: String): ThemeEntity? {
    val _sql: String = "SELECT * FROM theme WHERE unique_key = ? LIMIT 1"
    // The statement comes from a pool with one bind slot and must be released, which the finally
    // block below does.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, uniqueKey)
    // Lets cancelling the calling coroutine abort the running query.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // false means no wrapping transaction is opened for this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<ThemeEntity?> {
      val _cursor: Cursor = androidx.room.util.query(__db, _statement, false)
      try {
        // Columns are looked up by name, so their order in SELECT * does not matter, and a missing
        // column throws.
        val _columnIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "id")
        val _columnIndexOfUniqueKey: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "unique_key")
        val _columnIndexOfCategory: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "category")
        val _columnIndexOfName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "name")
        val _columnIndexOfAuthorId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "author_id")
        val _columnIndexOfCreateTime: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "create_time")
        val _result: ThemeEntity?
        if (_cursor.moveToFirst()) {
          val _tmpId: Long
          _tmpId = _cursor.getLong(_columnIndexOfId)
          val _tmpUniqueKey: String
          _tmpUniqueKey = _cursor.getString(_columnIndexOfUniqueKey)
          val _tmpCategory: String
          _tmpCategory = _cursor.getString(_columnIndexOfCategory)
          val _tmpName: String
          _tmpName = _cursor.getString(_columnIndexOfName)
          val _tmpAuthorId: Long
          _tmpAuthorId = _cursor.getLong(_columnIndexOfAuthorId)
          val _tmpCreateTime: OffsetDateTime
          val _tmp: String?
          if (_cursor.isNull(_columnIndexOfCreateTime)) {
            _tmp = null
          } else {
            _tmp = _cursor.getString(_columnIndexOfCreateTime)
          }
          val _tmp_1: OffsetDateTime? = DateTimeConverter.toOffsetDateTime(_tmp)
          // A null result from the converter fails the whole lookup with IllegalStateException
          // instead of building an entity without a time.
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
          } else {
            _tmpCreateTime = _tmp_1
          }
          _result = ThemeEntity(_tmpId,_tmpUniqueKey,_tmpCategory,_tmpName,_tmpAuthorId,_tmpCreateTime)
        } else {
          _result = null
        }
        _result
      } finally {
        // Runs on success and on any exception, closing the cursor before returning the statement
        // to the pool.
        _cursor.close()
        _statement.release()
      }
    })
  }

  /**
   * Uses the same row mapping as findByUniqueKey; only the filter differs, binding the id as a
   * long.
   */
  public override suspend fun findById(id: Long): ThemeEntity? {
    val _sql: String = "SELECT * FROM theme WHERE id = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<ThemeEntity?> {
      val _cursor: Cursor = androidx.room.util.query(__db, _statement, false)
      try {
        val _columnIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "id")
        val _columnIndexOfUniqueKey: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "unique_key")
        val _columnIndexOfCategory: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "category")
        val _columnIndexOfName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "name")
        val _columnIndexOfAuthorId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "author_id")
        val _columnIndexOfCreateTime: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "create_time")
        val _result: ThemeEntity?
        if (_cursor.moveToFirst()) {
          val _tmpId: Long
          _tmpId = _cursor.getLong(_columnIndexOfId)
          val _tmpUniqueKey: String
          _tmpUniqueKey = _cursor.getString(_columnIndexOfUniqueKey)
          val _tmpCategory: String
          _tmpCategory = _cursor.getString(_columnIndexOfCategory)
          val _tmpName: String
          _tmpName = _cursor.getString(_columnIndexOfName)
          val _tmpAuthorId: Long
          _tmpAuthorId = _cursor.getLong(_columnIndexOfAuthorId)
          val _tmpCreateTime: OffsetDateTime
          val _tmp: String?
          if (_cursor.isNull(_columnIndexOfCreateTime)) {
            _tmp = null
          } else {
            _tmp = _cursor.getString(_columnIndexOfCreateTime)
          }
          val _tmp_1: OffsetDateTime? = DateTimeConverter.toOffsetDateTime(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
          } else {
            _tmpCreateTime = _tmp_1
          }
          _result = ThemeEntity(_tmpId,_tmpUniqueKey,_tmpCategory,_tmpName,_tmpAuthorId,_tmpCreateTime)
        } else {
          _result = null
        }
        _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    })
  }

  public override suspend fun insertTheme(theme: ThemeEntity): Long = CoroutinesRoom.execute(__db, true, Callable<Long> {
    // setTransactionSuccessful is reached only if the insert returns, so any exception makes
    // endTransaction roll back.
    __db.beginTransaction()
    try {
      // Returns the row id that the insert produced.
      val _result: Long = __insertAdapterOfThemeEntity.insertAndReturnId(theme)
      __db.setTransactionSuccessful()
      _result
    } finally {
      __db.endTransaction()
    }
  })

  public override suspend fun insertAndReturnIds(themes: Array<out ThemeEntity>): LongArray = CoroutinesRoom.execute(__db, true, Callable<LongArray> {
    __db.beginTransaction()
    try {
      // Returns one row id per entity in array order. The batch shares one transaction, so a
      // single failure undoes every row.
      val _result: LongArray = __insertAdapterOfThemeEntity.insertAndReturnIdsArray(themes)
      __db.setTransactionSuccessful()
      _result
    } finally {
      __db.endTransaction()
    }
  })

  public override suspend fun insertThemes(themes: Array<ThemeEntity>) {
    CoroutinesRoom.execute(__db, true, Callable<Unit> {
      __db.beginTransaction()
      try {
        __insertAdapterOfThemeEntity.insert(themes)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    })
  }

  /**
   * Runs in a transaction context like the inserts, and the Int result comes from
   * ThemeDeleteCallable, which is given this DAO and the entities.
   */
  public override suspend fun delete(vararg entities: ThemeEntity): Int = CoroutinesRoom.execute(__db, true, ThemeDeleteCallable(this, entities))

  public override suspend fun upsertThemes(themes: Array<out ThemeEntity>) {
    throw NullPointerException()
  }
}
