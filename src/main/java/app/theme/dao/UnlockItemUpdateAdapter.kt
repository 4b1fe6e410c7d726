package app.theme.dao

import entity.UnlockItemEntity
import o3.i_2
import o3.p_2
import s3.f_2

public class UnlockItemUpdateAdapter(database: p_2) : i_2<UnlockItemEntity>(database) {
    /**
     * OR ABORT cancels the statement on a constraint conflict; id binds twice, at 1 and 5.
     */
    public override fun c(): String =
            "UPDATE OR ABORT `unlock_item` SET `id` = ?,`key` = ?,`theme_id` = ?,`type` = ? WHERE `id` = ?"

    public override fun e(stmt: f_2, entity: UnlockItemEntity) {
        stmt.O(1, entity.id)
        stmt.t(2, entity.key)
        stmt.O(3, entity.themeId)
        stmt.t(4, entity.type.name)
        stmt.O(5, entity.id)
    }
}
