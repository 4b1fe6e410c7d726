/*
 * Builds the statement that deletes a theme row by id alone. handleMultiple runs it once per
 * entity and sums the affected row counts.
 */
package app.theme.dao

import entity.ThemeEntity
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

public class ThemeDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<ThemeEntity>(database) {
    public override
            fun createQuery(): String = "DELETE FROM `theme` WHERE `id` = ?"

    public override fun bind(stmt: SupportSQLiteStatement, entity: ThemeEntity) {
        stmt.bindLong(1, entity.id)
    }
}
