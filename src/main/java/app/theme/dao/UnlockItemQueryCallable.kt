/*
 * Turns the rows of a prepared unlock_item query into UnlockItemEntity objects. It is the callable
 * behind getUnlockItems' Flow, so it may run many times against the same bound statement.
 */
package app.theme.dao

import entity.UnlockItemEntity
import java.util.concurrent.Callable
import content.ContentType as UnlockType
import androidx.room.RoomSQLiteQuery

public class UnlockItemQueryCallable(
    public val dao: UnlockItemDaoImpl,
    public val statement: RoomSQLiteQuery,
) : Callable<List<UnlockItemEntity>> {
    public
            override fun call(): List<UnlockItemEntity> {
        val _cursor =
                androidx.room.util.query(this@UnlockItemQueryCallable.dao.db, this@UnlockItemQueryCallable.statement, false, null)
        try {
            // Column positions are looked up by name once, before the loop. A missing column makes
            // getColumnIndexOrThrow throw rather than read the wrong column.
            val _columnIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "id")
            val _columnIndexOfKey: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "key")
            val _columnIndexOfThemeId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "theme_id")
            val _columnIndexOfType: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "type")
            val _result: MutableList<UnlockItemEntity> = ArrayList<UnlockItemEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: UnlockItemEntity
                val _tmpId: Long
                _tmpId = _cursor.getLong(_columnIndexOfId)
                val _tmpKey: String
                _tmpKey = _cursor.getString(_columnIndexOfKey)
                val _tmpThemeId: Long
                _tmpThemeId = _cursor.getLong(_columnIndexOfThemeId)
                val _tmpType: UnlockType
                // type is stored as the enum constant's name, which is how UnlockItemUpdateAdapter
                // binds it. A stored name with no matching constant makes valueOf throw and fails
                // the whole query.
                _tmpType = UnlockType.valueOf(`value` = _cursor.getString(_columnIndexOfType))
                _item =
                        UnlockItemEntity(
                            id = _tmpId ,
                            key = _tmpKey ,
                            themeId = _tmpThemeId ,
                            type = _tmpType ,
                )
                _result.add(element = _item)
            }
            return _result
        } finally {
            _cursor.close()
        }
    }

    /**
     * Returns the statement to RoomSQLiteQuery's pool. call() never releases it, because each
     * re-run of the flow needs it still bound.
     */
    public fun finalize() {
        this@UnlockItemQueryCallable.statement.release()
    }
}
