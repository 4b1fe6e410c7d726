package app.theme.dao

import entity.ThemeEntity
import androidx.room.EntityDeletionOrUpdateAdapter as i_2
import androidx.room.RoomDatabase as p_2
import androidx.sqlite.db.SupportSQLiteStatement as f_2

public class ThemeDeleteAdapter(database: p_2) : i_2<ThemeEntity>(database) {
    public override
            /**
             * Deletes by id only; unique_key and the other columns are ignored.
             */
            fun createQuery(): String = "DELETE FROM `theme` WHERE `id` = ?"

    public override fun bind(stmt: f_2, entity: ThemeEntity) {
        stmt.bindLong(1, entity.id)
    }
}
