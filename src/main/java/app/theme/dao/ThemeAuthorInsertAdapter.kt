package app.theme.dao

import entity.ThemeAuthorEntity
import androidx.room.EntityInsertionAdapter as j_2
import androidx.room.RoomDatabase as p_2
import androidx.sqlite.db.SupportSQLiteStatement as f_2

public class ThemeAuthorInsertAdapter(database: p_2) : j_2<ThemeAuthorEntity>(database) {
    /**
     * OR REPLACE deletes any row that conflicts on a key, then inserts this one in its place.
     */
    public override fun createQuery(): String =
            "INSERT OR REPLACE INTO `theme_author` (`id`,`name`,`avatar_uri`) VALUES (?,?,?)"

    public override fun bind(stmt: f_2, entity: ThemeAuthorEntity) {
        stmt.bindLong(1, entity.id)
        stmt.bindString(2, entity.name)
        stmt.bindString(3, entity.avatarUri)
    }
}
