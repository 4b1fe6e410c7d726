/*
 * Implements the address DAO by hand on top of a Room database. Inserts go through a shared
 * insertion adapter inside a transaction. Reads take a pooled SQL statement, bind its arguments
 * and map every cursor row to an AddressEntity. All work runs through CoroutinesRoom.execute, so
 * callers suspend while Room runs the callable. getPage turns a page number into LIMIT and OFFSET
 * and delegates to getAddressesByPriority, while searchByName runs its own filtered query.
 */
package app.address.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import fendedor.ios.widget.topwidgets.data.address.AddressRepo_Impl
import entity.AddressEntity
import java.util.concurrent.Callable

@Suppress("LocalVariableName")
internal class AddressDaoImpl(
  __db: AddressRepo_Impl,
) : AddressDao {
  /**
   * Held as the base RoomDatabase type; the same instance is handed to the insert adapter, so
   * inserts and queries work on one database.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfAddressEntity: AddressInsertAdapter

  init {
    this.__db = __db
    this.__insertAdapterOfAddressEntity = AddressInsertAdapter(__db)
  }

  /**
   * Passing true asks Room to run the callable in a transaction context, but the explicit begin
   * and end calls below are what commit or roll back.
   */
  override suspend fun insert(address: AddressEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    override fun call() {
      // If the adapter throws, for example on an aborted conflict, setTransactionSuccessful is
      // skipped and endTransaction in finally rolls the insert back.
      __db.beginTransaction()
      try {
        __insertAdapterOfAddressEntity.insert(address)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  override suspend fun getPage(page: Int, pageSize: Int): List<AddressEntity> {
    // The offset is page times pageSize, so pages count from zero: page 2 with pageSize 20 gives
    // LIMIT 20 OFFSET 40, which is rows 41 to 60 in priority order.
    return getAddressesByPriority(pageSize,page*pageSize
    )
  }

  override suspend fun searchByName(
    searchName: String,
    pageSize: Int,
    page: Int,
  ): List<AddressEntity> {
    // The term is wrapped in % wildcards inside SQL, so it matches anywhere in name. A % or _ in
    // the term also acts as a wildcard, and SQLite's LIKE ignores ASCII case.
    val _sql: String = "SELECT * FROM address where name LIKE '%' || ? || '%' LIMIT ? OFFSET ?"
    // The count passed to acquire must equal the number of ? placeholders; the statement comes
    // from Room's pool and must be released after use.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, searchName)
    _argIndex = 2
    _statement.bindLong(_argIndex, pageSize.toLong())
    _argIndex = 3
    _statement.bindLong(_argIndex, page.toLong())
    // Cancelling the calling coroutine fires this signal, which lets Room abort a query that is
    // still running.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<AddressEntity>> {
      override fun call(): List<AddressEntity> {
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          // A missing column throws here, so a schema mismatch fails loudly instead of yielding
          // misread rows.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_cursor, "country")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
          val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
          val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_cursor, "priority")
          val _result: MutableList<AddressEntity> = ArrayList(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: AddressEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_columnIndexOfId)
            val _tmpCountry: String
            _tmpCountry = _cursor.getString(_columnIndexOfCountry)
            val _tmpName: String
            _tmpName = _cursor.getString(_columnIndexOfName)
            val _tmpLatitude: String
            _tmpLatitude = _cursor.getString(_columnIndexOfLatitude)
            val _tmpLongitude: String
            _tmpLongitude = _cursor.getString(_columnIndexOfLongitude)
            val _tmpPriority: Int
            _tmpPriority = _cursor.getInt(_columnIndexOfPriority)
            _item = AddressEntity(_tmpId, _tmpCountry, _tmpName, _tmpLatitude, _tmpLongitude,
                _tmpPriority)
            _result.add(_item)
          }
          return _result
        } finally {
          // Runs whether mapping succeeds or throws: the cursor is closed first, then the
          // statement is returned to the pool.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }
  /**
   * Skips offset rows and then returns up to limit rows in ascending priority; rows with equal
   * priority come in no fixed order.
   */
  suspend fun getAddressesByPriority(
    limit: Int,
    offset: Int,
  ): List<AddressEntity> {
    val _sql: String =
      "SELECT * FROM address ORDER BY priority LIMIT ? OFFSET ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, limit.toLong())
    _argIndex = 2
    _statement.bindLong(_argIndex, offset.toLong())
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // Uses the same execution, row mapping and cleanup as searchByName; only the SQL and its bound
    // arguments differ.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<AddressEntity>> {
      override fun call(): List<AddressEntity> {
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_cursor, "country")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
          val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
          val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_cursor, "priority")
          val _result: MutableList<AddressEntity> = ArrayList(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: AddressEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_columnIndexOfId)
            val _tmpCountry: String
            _tmpCountry = _cursor.getString(_columnIndexOfCountry)
            val _tmpName: String
            _tmpName = _cursor.getString(_columnIndexOfName)
            val _tmpLatitude: String
            _tmpLatitude = _cursor.getString(_columnIndexOfLatitude)
            val _tmpLongitude: String
            _tmpLongitude = _cursor.getString(_columnIndexOfLongitude)
            val _tmpPriority: Int
            _tmpPriority = _cursor.getInt(_columnIndexOfPriority)
            _item = AddressEntity(_tmpId, _tmpCountry, _tmpName, _tmpLatitude, _tmpLongitude,
              _tmpPriority)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }
}
