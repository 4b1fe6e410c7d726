/*
 * Builds the statement that overwrites every theme column for the row with the entity's id. It
 * uses the same create_time conversion as the insert adapter.
 */
package app.theme.dao

import base.DateTimeConverter
import entity.ThemeEntity
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

public class ThemeUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<ThemeEntity>(database) {
    public override
            fun createQuery(): String = "UPDATE OR ABORT `theme` SET `id` = ?,`unique_key` = ?,`category` = ?,`name` = ?,`author_id` = ?,`create_time` = ? WHERE `id` = ?"

    public override fun bind(stmt: SupportSQLiteStatement, entity: ThemeEntity) {
        // Parameters 1 to 6 carry the new values and parameter 7 is the WHERE key. Both use
        // entity.id, so an update never moves a row to another id.
        stmt.bindLong(1, entity.id)
        stmt.bindString(2, entity.uniqueKey)
        stmt.bindString(3, entity.category)
        stmt.bindString(4, entity.name)
        stmt.bindLong(5, entity.authorId)
        val _tmp: String? = DateTimeConverter.toDatabaseValue(entity.createTime)
        // A null converter result stores NULL in create_time; it does not keep the old value.
        if (_tmp == null) {
            stmt.bindNull(6)
        } else {
            stmt.bindString(6, _tmp)
        }
        stmt.bindLong(7, entity.id)
    }
}
