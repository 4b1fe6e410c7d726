/*
 * Updates a block_author row in place: the entity's id is bound both as the new id and in the
 * WHERE clause, so the key stays the same and only author_id is rewritten.
 */
package app.theme.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import entity.BlockAuthorEntity

@Suppress("rhs_result") class

BlockAuthorUpdateAdapter(
    database: RoomDatabase
) : EntityDeletionOrUpdateAdapter<BlockAuthorEntity>(database) {
    // OR ABORT makes a constraint violation fail this statement with an error instead of skipping
    // or replacing rows.
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `block_author` SET `id` = ?,`author_id` = ? WHERE `id` = ?"

    protected override fun bind(statement: SupportSQLiteStatement, entity: BlockAuthorEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.authorId)
        statement.bindLong(3, entity.id)
    }
}
