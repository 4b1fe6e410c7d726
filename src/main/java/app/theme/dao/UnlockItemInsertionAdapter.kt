/*
 * Binds unlock-item entities to an INSERT OR REPLACE into unlock_item, storing the item type as
 * the name of its enum constant.
 */
package app.theme.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import entity.UnlockItemEntity

@Suppress("name_shadowing", "local_variable_name", "rhs_result") class

UnlockItemInsertionAdapter(
    database: RoomDatabase
) : EntityInsertionAdapter<UnlockItemEntity>(
    database
) {
    // nullif binds an id of 0 as NULL, so an entity with id 0 never matches or replaces a row
    // keyed 0.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `unlock_item` (`id`,`key`,`theme_id`,`type`) VALUES (nullif(?, 0),?,?,?)"

    protected override fun bind(statement: SupportSQLiteStatement, entity: UnlockItemEntity) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.key)
        statement.bindLong(3, entity.themeId)
        // Storing type.name ties the stored text to the enum constant names; renaming a constant
        // changes what is written.
        statement.bindString(4, entity.type.name)
    }
}
