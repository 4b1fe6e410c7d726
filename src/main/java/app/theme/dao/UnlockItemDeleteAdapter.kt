/*
 * Builds the statement that deletes one unlock_item row by id. Key, theme_id and type are not
 * consulted, so only the entity's id decides which row is deleted.
 */
package app.theme.dao

import entity.UnlockItemEntity
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

public class UnlockItemDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<UnlockItemEntity>(database) {
    public override fun createQuery(): String = "DELETE FROM `unlock_item` WHERE `id` = ?"

    public override fun bind(stmt: SupportSQLiteStatement, entity: UnlockItemEntity) {
        stmt.bindLong(1, entity.id)
    }
}
