/*
 * Room insertion adapter that writes a ThemeIconEntity into theme_icon. createQuery gives one
 * INSERT OR REPLACE statement with seventeen placeholders. bind fills them from the entity in the
 * same column order, so each field's position in both lists must match.
 */
package app.theme.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import entity.ThemeIconEntity

public class ThemeIconInsertAdapter(
  db: RoomDatabase,
) : EntityInsertionAdapter<ThemeIconEntity>(db) {
  /**
   * nullif turns a bound 0 into NULL, so an entity with id 0 is inserted without an explicit id.
   * OR REPLACE overwrites any row that conflicts on a key.
   */
  public override fun createQuery(): String = "INSERT OR REPLACE INTO `theme_icon` (`id`,`name`,`path`,`theme_id`,`order`,`custom_package`,`other_json_string`,`_temp_1`,`_temp_2`,`_temp_3`,`_temp_4`,`_temp_5`,`_long_1`,`_long_2`,`_long_3`,`_long_4`,`_long_5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Indexes are 1-based and follow the column list: id is 1, name is 2, and so on through _long_5
   * at 17.
   */
  public override fun bind(statement: SupportSQLiteStatement, entity: ThemeIconEntity) {
    statement.bindLong(1, entity.id)
    statement.bindString(2, entity.name)
    statement.bindString(3, entity.path)
    statement.bindLong(4, entity.themeId)
    // order is an Int widened to Long, the only integer type the statement binds.
    statement.bindLong(5, entity.order.toLong())
    val _tmpCustomPackage: String? = entity.customPackage
    // Each nullable field binds NULL explicitly, so every slot is set on every call and a reused
    // statement keeps no value from an earlier entity.
    if (_tmpCustomPackage == null) {
      statement.bindNull(6)
    } else {
      statement.bindString(6, _tmpCustomPackage)
    }
    val _tmpOtherJsonString: String? = entity.otherJsonString
    if (_tmpOtherJsonString == null) {
      statement.bindNull(7)
    } else {
      statement.bindString(7, _tmpOtherJsonString)
    }
    val _tmpTemp1: String? = entity.temp1
    if (_tmpTemp1 == null) {
      statement.bindNull(8)
    } else {
      statement.bindString(8, _tmpTemp1)
    }
    val _tmpTemp2: String? = entity.temp2
    if (_tmpTemp2 == null) {
      statement.bindNull(9)
    } else {
      statement.bindString(9, _tmpTemp2)
    }
    val _tmpTemp3: String? = entity.temp3
    if (_tmpTemp3 == null) {
      statement.bindNull(10)
    } else {
      statement.bindString(10, _tmpTemp3)
    }
    val _tmpTemp4: String? = entity.temp4
    if (_tmpTemp4 == null) {
      statement.bindNull(11)
    } else {
      statement.bindString(11, _tmpTemp4)
    }
    val _tmpTemp5: String? = entity.temp5
    if (_tmpTemp5 == null) {
      statement.bindNull(12)
    } else {
      statement.bindString(12, _tmpTemp5)
    }
    val _tmpLong1: Long? = entity.long1
    if (_tmpLong1 == null) {
      statement.bindNull(13)
    } else {
      statement.bindLong(13, _tmpLong1)
    }
    val _tmpLong2: Long? = entity.long2
    if (_tmpLong2 == null) {
      statement.bindNull(14)
    } else {
      statement.bindLong(14, _tmpLong2)
    }
    val _tmpLong3: Long? = entity.long3
    if (_tmpLong3 == null) {
      statement.bindNull(15)
    } else {
      statement.bindLong(15, _tmpLong3)
    }
    val _tmpLong4: Long? = entity.long4
    if (_tmpLong4 == null) {
      statement.bindNull(16)
    } else {
      statement.bindLong(16, _tmpLong4)
    }
    val _tmpLong5: Long? = entity.long5
    if (_tmpLong5 == null) {
      statement.bindNull(17)
    } else {
      statement.bindLong(17, _tmpLong5)
    }
  }
}
