/*
 * Builds the statement that rewrites all columns of a theme_author row, found by id.
 */
package app.theme.dao

import entity.ThemeAuthorEntity
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

public class ThemeAuthorUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<ThemeAuthorEntity>(database) {
    public
            override fun createQuery(): String =
            "UPDATE OR ABORT `theme_author` SET `id` = ?,`name` = ?,`avatar_uri` = ? WHERE `id` = ?"

    public override fun bind(stmt: SupportSQLiteStatement, entity: ThemeAuthorEntity) {
        // The id is bound twice, as the new value and as the WHERE key, so the row keeps its id.
        // UPDATE OR ABORT stops the statement on a constraint failure.
        stmt.bindLong(1, entity.id)
        stmt.bindString(2, entity.name)
        stmt.bindString(3, entity.avatarUri)
        stmt.bindLong(4, entity.id)
    }
}
