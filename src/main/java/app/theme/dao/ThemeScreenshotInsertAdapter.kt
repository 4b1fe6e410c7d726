/*
 * Room adapter that inserts screenshot rows, replacing any existing row that conflicts on a unique
 * key. The id passes through nullif(?, 0), so an entity with id 0 is inserted with a NULL id while
 * any other id is written as given. All six slots are bound without null checks, blur_path
 * included.
 */
package app.theme.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import entity.ThemeScreenshotEntity

internal class ThemeScreenshotInsertAdapter(
    database: RoomDatabase
) : EntityInsertionAdapter<ThemeScreenshotEntity>(database) {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `theme_screenshot` (`id`,`name`,`path`,`blur_path`,`theme_id`,`order`) VALUES (nullif(?, 0),?,?,?,?,?)"

    protected override fun bind(statement: SupportSQLiteStatement, entity: ThemeScreenshotEntity) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.name)
        statement.bindString(3, entity.path)
        statement.bindString(4, entity.blurPath)
        statement.bindLong(5, entity.themeId)
        statement.bindLong(6, entity.order)
    }
}
