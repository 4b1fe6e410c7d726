package app.theme.dao

import o3.p_2
import o3.u_2

/**
 * 按主题ID删除解锁内容
 */
class UnlockItemByThemeDeleteAdapter(database: p_2) : u_2(database) {
    /**
     * Removes every unlock item of one theme; zero matching rows is not an error.
     */
    override fun c(): String = "DELETE FROM unlock_item where theme_id = ?"
}
