/*
 * Maps a theme onto an INSERT OR REPLACE into theme, converting createTime to text through
 * DateTimeConverter.
 */
package app.theme.dao

import base.DateTimeConverter
import entity.ThemeEntity
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

public class ThemeInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<ThemeEntity>(database) {
    public override
            /**
             * nullif turns an id of 0 into NULL, so the database picks the id. Any other id, such
             * as 7, is written as given and replaces an existing row 7.
             */
            fun createQuery(): String = "INSERT OR REPLACE INTO `theme` (`id`,`unique_key`,`category`,`name`,`author_id`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?)"

    public override fun bind(stmt: SupportSQLiteStatement, entity: ThemeEntity) {
        stmt.bindLong(1, entity.id)
        stmt.bindString(2, entity.uniqueKey)
        stmt.bindString(3, entity.category)
        stmt.bindString(4, entity.name)
        stmt.bindLong(5, entity.authorId)
        val _tmp: String? = DateTimeConverter.toDatabaseValue(entity.createTime)
        // When the converter returns null, create_time is bound as SQL NULL.
        if (_tmp == null) {
            stmt.bindNull(6)
        } else {
            stmt.bindString(6, _tmp)
        }
    }
}
