/*
 * Maps a theme author onto an insert into theme_author, binding id, name and avatar_uri in that
 * order.
 */
package app.theme.dao

import entity.ThemeAuthorEntity
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

public class ThemeAuthorInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<ThemeAuthorEntity>(database) {
    /**
     * OR REPLACE means an insert with an existing id replaces that row, so saving id 3 twice
     * leaves one row holding the later values.
     */
    public override fun createQuery(): String =
            "INSERT OR REPLACE INTO `theme_author` (`id`,`name`,`avatar_uri`) VALUES (?,?,?)"

    public override fun bind(stmt: SupportSQLiteStatement, entity: ThemeAuthorEntity) {
        stmt.bindLong(1, entity.id)
        stmt.bindString(2, entity.name)
        stmt.bindString(3, entity.avatarUri)
    }
}
