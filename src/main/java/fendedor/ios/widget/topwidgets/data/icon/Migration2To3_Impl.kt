/*
 * Room migration from schema 2 to 3: it creates the blocked_icon_config table with an index on
 * author_id, then replaces the combined_icon_config view so that one query reads all three icon
 * config tables, newest first, each row tagged with the table it came from.
 */
package fendedor.ios.widget.topwidgets.data.icon

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Auto migration 2 to 3 of [CustomIconDatabase]: adds `blocked_icon_config` and rebuilds the
 * `combined_icon_config` view over the three config tables.
 */
internal class Migration2To3_Impl(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // author_id is not unique, so the same author can appear in more than one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `blocked_icon_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `author_id` INTEGER NOT NULL)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_blocked_icon_config_author_id` ON `blocked_icon_config` (`author_id`)")
        // SQLite can't alter a view, so it is dropped and created again; IF EXISTS lets this run
        // when there is no view yet.
        db.execSQL("DROP VIEW IF EXISTS `combined_icon_config`")
        // UNION ALL needs the same columns in each branch, so a table that lacks a column gives
        // NULL for it. The type literal tells readers which table an id belongs to, since the same
        // id can occur in two tables. The ORDER BY sorts the whole union.
        db.execSQL("CREATE VIEW `combined_icon_config` AS SELECT\n            id,\n            NULL as style,\n            NULL as color,\n            NULL as color_transparency,\n            NULL as background,\n            NULL as background_transparency,\n            NULL as font,\n            NUll as frame,\n            NUll as frame_transparency,\n            create_at,\n            'ICON' AS type\n        FROM icon_config\n\n        UNION ALL\n\n        SELECT\n            id,\n            style,\n            color,\n            color_transparency,\n            background,\n            background_transparency,\n            font,\n            NUll as frame,\n            NUll as frame_transparency,\n            create_at,\n            'CUSTOM_ICON' AS type\n        FROM custom_icon_config\n\n          UNION ALL\n\n           SELECT\n            id,\n            style,\n            color,\n            color_transparency,\n            background,\n            background_transparency,\n            font,\n            frame,\n            frame_transparency,\n            create_at,\n            'CUSTOM_ICON2' AS type\n        FROM custom_icon_config2\n\n        ORDER BY create_at DESC")
    }
}
