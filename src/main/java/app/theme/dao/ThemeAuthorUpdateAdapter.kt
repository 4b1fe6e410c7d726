package app.theme.dao

import entity.ThemeAuthorEntity
import androidx.room.EntityDeletionOrUpdateAdapter as i_2
import androidx.room.RoomDatabase as p_2
import androidx.sqlite.db.SupportSQLiteStatement as f_2

public class ThemeAuthorUpdateAdapter(database: p_2) : i_2<ThemeAuthorEntity>(database) {
    public
            /**
             * Bind order follows the SQL: id, name, avatar_uri, then id again for WHERE.
             */
            override fun createQuery(): String =
            "UPDATE OR ABORT `theme_author` SET `id` = ?,`name` = ?,`avatar_uri` = ? WHERE `id` = ?"

    public override fun bind(stmt: f_2, entity: ThemeAuthorEntity) {
        stmt.bindLong(1, entity.id)
        stmt.bindString(2, entity.name)
        stmt.bindString(3, entity.avatarUri)
        stmt.bindLong(4, entity.id)
    }
}
