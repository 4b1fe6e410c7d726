/*
 * Deletes one block_author row per entity by binding the entity's id to the WHERE clause; the
 * entity's other fields are ignored, so only its id has to be correct.
 */
package app.theme.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import entity.BlockAuthorEntity

@Suppress("rhs_result") class

BlockAuthorDeletionAdapter(
    database: RoomDatabase
) : EntityDeletionOrUpdateAdapter<BlockAuthorEntity>(database) {
    protected override fun createQuery(): String =
        "DELETE FROM `block_author` WHERE `id` = ?"

    protected override fun bind(statement: SupportSQLiteStatement, entity: BlockAuthorEntity) {
        statement.bindLong(1, entity.id)
    }
}
