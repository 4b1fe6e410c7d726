package app.theme.dao

import androidx.room.RoomDatabase as p_2
import androidx.room.SharedSQLiteStatement as u_2

/**
 * 按主题ID删除解锁内容
 */
class UnlockItemByThemeDeleteAdapter(database: p_2) : u_2(database) {
    /**
     * Removes every unlock item of one theme; zero matching rows is not an error.
     */
    override fun createQuery(): String = "DELETE FROM unlock_item where theme_id = ?"
}
