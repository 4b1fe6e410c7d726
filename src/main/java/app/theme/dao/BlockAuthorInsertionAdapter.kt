/*
 * Binds block-author entities to an INSERT OR REPLACE, so a row that already holds the same id is
 * overwritten rather than causing an error.
 */
package app.theme.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import entity.BlockAuthorEntity

@Suppress("name_shadowing", "local_variable_name", "rhs_result") class

BlockAuthorInsertionAdapter(
    database: RoomDatabase
) : EntityInsertionAdapter<BlockAuthorEntity>(
    database
) {
    // nullif binds an id of 0 as NULL, so an entity with id 0 never replaces a row keyed 0; a
    // non-zero id such as 7 is bound as is and replaces row 7 if it exists.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `block_author` (`id`,`author_id`) VALUES (nullif(?, 0),?)"

    protected override fun bind(statement: SupportSQLiteStatement, entity: BlockAuthorEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.authorId)
    }
}
