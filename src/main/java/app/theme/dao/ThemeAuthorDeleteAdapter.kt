/*
 * Builds the statement that deletes a theme_author row matched only by id. Other fields are
 * ignored, so an entity with id 4 deletes row 4 whatever its name.
 */
package app.theme.dao

import entity.ThemeAuthorEntity
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

public class ThemeAuthorDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<ThemeAuthorEntity>(database) {
    public
            override fun createQuery(): String = "DELETE FROM `theme_author` WHERE `id` = ?"

    public override fun bind(stmt: SupportSQLiteStatement, entity: ThemeAuthorEntity) {
        stmt.bindLong(1, entity.id)
    }
}
