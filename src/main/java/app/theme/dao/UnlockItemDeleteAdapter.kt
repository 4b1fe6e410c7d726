package app.theme.dao

import entity.UnlockItemEntity
import o3.i_2
import o3.p_2
import s3.f_2

public class UnlockItemDeleteAdapter(database: p_2) : i_2<UnlockItemEntity>(database) {
    /**
     * Matches on id alone; e binds that id as the only parameter.
     */
    public override fun c(): String = "DELETE FROM `unlock_item` WHERE `id` = ?"

    public override fun e(stmt: f_2, entity: UnlockItemEntity) {
        stmt.O(1, entity.id)
    }
}
