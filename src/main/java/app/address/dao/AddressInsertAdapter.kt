/*
 * Binds an AddressEntity's fields, in column order, to an insert statement used by the address
 * DAO.
 */
package app.address.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import entity.AddressEntity

internal class AddressInsertAdapter(__db: RoomDatabase): EntityInsertionAdapter<AddressEntity>(__db) {
  /**
   * nullif sends an id of 0 as NULL rather than 0. OR ABORT makes a constraint conflict abort the
   * statement and throw.
   */
  override fun createQuery(): String = "INSERT OR ABORT INTO `address` (`id`,`country`,`name`,`latitude`,`longitude`,`priority`) VALUES (nullif(?, 0),?,?,?,?,?)"

  override fun bind(statement: SupportSQLiteStatement, entity: AddressEntity) {
    statement.bindLong(1, entity.id)
    statement.bindString(2, entity.country)
    statement.bindString(3, entity.name)
    statement.bindString(4, entity.latitude)
    statement.bindString(5, entity.longitude)
    statement.bindLong(6, entity.priority.toLong())
  }
}
