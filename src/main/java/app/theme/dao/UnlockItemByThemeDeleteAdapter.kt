/*
 * A shared statement that deletes every unlock_item row with the bound theme_id; deleteByTheme
 * uses it.
 */
package app.theme.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * 按主题ID删除解锁内容
 */
class UnlockItemByThemeDeleteAdapter(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM unlock_item where theme_id = ?"
}
