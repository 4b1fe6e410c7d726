package app.theme.dao

import entity.UnlockItemEntity
import androidx.room.EntityDeletionOrUpdateAdapter as i_2
import androidx.room.RoomDatabase as p_2
import androidx.sqlite.db.SupportSQLiteStatement as f_2

public class UnlockItemDeleteAdapter(database: p_2) : i_2<UnlockItemEntity>(database) {
    /**
     * Matches on id alone; e binds that id as the only parameter.
     */
    public override fun createQuery(): String = "DELETE FROM `unlock_item` WHERE `id` = ?"

    public override fun bind(stmt: f_2, entity: UnlockItemEntity) {
        stmt.bindLong(1, entity.id)
    }
}
