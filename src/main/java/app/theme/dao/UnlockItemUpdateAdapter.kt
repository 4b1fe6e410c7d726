package app.theme.dao

import entity.UnlockItemEntity
import androidx.room.EntityDeletionOrUpdateAdapter as i_2
import androidx.room.RoomDatabase as p_2
import androidx.sqlite.db.SupportSQLiteStatement as f_2

public class UnlockItemUpdateAdapter(database: p_2) : i_2<UnlockItemEntity>(database) {
    /**
     * OR ABORT cancels the statement on a constraint conflict; id binds twice, at 1 and 5.
     */
    public override fun createQuery(): String =
            "UPDATE OR ABORT `unlock_item` SET `id` = ?,`key` = ?,`theme_id` = ?,`type` = ? WHERE `id` = ?"

    public override fun bind(stmt: f_2, entity: UnlockItemEntity) {
        stmt.bindLong(1, entity.id)
        stmt.bindString(2, entity.key)
        stmt.bindLong(3, entity.themeId)
        stmt.bindString(4, entity.type.name)
        stmt.bindLong(5, entity.id)
    }
}
