/*
 * Turns each row of the observed icon query into a ThemeIconEntity. Room's Flow calls call() again
 * each time theme_icon changes, so one instance and its bound statement serve every emission. Each
 * run looks up column positions by name once. It then reads every cursor row into locals, checking
 * nullable columns with isNull, and builds the entity from those locals. The cursor is closed in a
 * finally block whether the mapping succeeds or throws.
 */
package app.theme.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import entity.ThemeIconEntity
import java.util.concurrent.Callable

internal class ThemeIconQuery(
    val dao: ThemeIconDaoImpl,
    val statement: RoomSQLiteQuery
) : Callable<MutableList<ThemeIconEntity>> {
    
    /**
     * The bound query goes back to Room's pool only when this object is garbage collected, because
     * the Flow may run call() again at any time until then; releasing it earlier would let another
     * query take and rebind it.
     */
    protected fun finalize() {
        statement.release()
    }

    override fun call(): MutableList<ThemeIconEntity> {
        // false skips copying the cursor, and the null means no cancellation signal, so a running
        // read cannot be stopped partway.
        val _cursor = query(dao.database, statement, false, null)
        try {
            // Each lookup throws if its column is absent, so renaming a column in the schema means
            // changing the matching name here too.
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfPath = getColumnIndexOrThrow(_cursor, "path")
            val _cursorIndexOfThemeId = getColumnIndexOrThrow(_cursor, "theme_id")
            // The SQL quotes order with backticks because it is a keyword, but the cursor reports
            // it under its plain name.
            val _cursorIndexOfOrder = getColumnIndexOrThrow(_cursor, "order")
            val _cursorIndexOfCustomPackage = getColumnIndexOrThrow(_cursor, "custom_package")
            val _cursorIndexOfOtherJsonString = getColumnIndexOrThrow(_cursor, "other_json_string")
            val _cursorIndexOfTemp1 = getColumnIndexOrThrow(_cursor, "_temp_1")
            val _cursorIndexOfTemp2 = getColumnIndexOrThrow(_cursor, "_temp_2")
            val _cursorIndexOfTemp3 = getColumnIndexOrThrow(_cursor, "_temp_3")
            val _cursorIndexOfTemp4 = getColumnIndexOrThrow(_cursor, "_temp_4")
            val _cursorIndexOfTemp5 = getColumnIndexOrThrow(_cursor, "_temp_5")
            val _cursorIndexOfLong1 = getColumnIndexOrThrow(_cursor, "_long_1")
            val _cursorIndexOfLong2 = getColumnIndexOrThrow(_cursor, "_long_2")
            val _cursorIndexOfLong3 = getColumnIndexOrThrow(_cursor, "_long_3")
            val _cursorIndexOfLong4 = getColumnIndexOrThrow(_cursor, "_long_4")
            val _cursorIndexOfLong5 = getColumnIndexOrThrow(_cursor, "_long_5")
            // The list is sized to the cursor's row count, so 12 icons give a capacity of 12 and
            // it never has to grow; a theme with no icons yields an empty list, never null.
            val _result = ArrayList<ThemeIconEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: ThemeIconEntity
                val _tmpId: Long
                // id, name, path, theme_id and order are read without a null check, so the mapping
                // relies on these columns never holding NULL.
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                val _tmpName: String
                _tmpName = _cursor.getString(_cursorIndexOfName)
                val _tmpPath: String
                _tmpPath = _cursor.getString(_cursorIndexOfPath)
                val _tmpThemeId: Long
                _tmpThemeId = _cursor.getLong(_cursorIndexOfThemeId)
                val _tmpOrder: Int
                // order is read as Int; ThemeIconUpdater widens it back to Long with toLong when
                // binding.
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder)
                // Nullable text columns are tested with isNull first, so SQL NULL becomes Kotlin
                // null rather than some default value.
                val _tmpCustomPackage: String?
                if (_cursor.isNull(_cursorIndexOfCustomPackage)) {
                    _tmpCustomPackage = null
                } else {
                    _tmpCustomPackage = _cursor.getString(_cursorIndexOfCustomPackage)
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
                // The five long columns follow the same pattern; getLong returns a plain long and
                // has no way to report NULL, so isNull must be checked first.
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
                // Named arguments tie each local to its entity field, so the cursor's column order
                // cannot shift values between fields.
                _item =
                    ThemeIconEntity(
                        id = _tmpId,
                        name = _tmpName,
                        path = _tmpPath,
                        themeId = _tmpThemeId,
                        order = _tmpOrder,
                        customPackage = _tmpCustomPackage,
                        otherJsonString = _tmpOtherJsonString,
                        temp1 = _tmpTemp1,
                        temp2 = _tmpTemp2,
                        temp3 = _tmpTemp3,
                        temp4 = _tmpTemp4,
                        temp5 = _tmpTemp5,
                        long1 = _tmpLong1,
                        long2 = _tmpLong2,
                        long3 = _tmpLong3,
                        long4 = _tmpLong4,
                        long5 = _tmpLong5,
                    )
                _result.add(_item)
            }
            // The loop appends in cursor order, so the list keeps the ascending order from the
            // SQL.
            return _result
        } finally {
            // Closing in finally frees the cursor even if a lookup or a read throws partway
            // through the rows.
            _cursor.close()
        }
    }
}
