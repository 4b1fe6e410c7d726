/*
 * Builds the statement that overwrites all columns of an unlock_item row, found by id.
 */
package app.theme.dao

import entity.UnlockItemEntity
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

public class UnlockItemUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<UnlockItemEntity>(database) {
    public override fun createQuery(): String =
            "UPDATE OR ABORT `unlock_item` SET `id` = ?,`key` = ?,`theme_id` = ?,`type` = ? WHERE `id` = ?"

    public override fun bind(stmt: SupportSQLiteStatement, entity: UnlockItemEntity) {
        stmt.bindLong(1, entity.id)
        stmt.bindString(2, entity.key)
        stmt.bindLong(3, entity.themeId)
        // type is written as its enum name, the form UnlockItemQueryCallable reads back with
        // valueOf. The id is bound again at 5 as the WHERE key.
        stmt.bindString(4, entity.type.name)
        stmt.bindLong(5, entity.id)
    }
}
