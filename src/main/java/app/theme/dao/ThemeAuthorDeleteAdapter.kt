package app.theme.dao

import entity.ThemeAuthorEntity
import androidx.room.EntityDeletionOrUpdateAdapter as i_2
import androidx.room.RoomDatabase as p_2
import androidx.sqlite.db.SupportSQLiteStatement as f_2

public class ThemeAuthorDeleteAdapter(database: p_2) : i_2<ThemeAuthorEntity>(database) {
    public
            /**
             * Matches by id only; name and avatar_uri play no part.
             */
            override fun createQuery(): String = "DELETE FROM `theme_author` WHERE `id` = ?"

    public override fun bind(stmt: f_2, entity: ThemeAuthorEntity) {
        stmt.bindLong(1, entity.id)
    }
}
