/*
 * Room migration from schema 1 to 2 that creates the second custom-icon tables: a config table,
 * plus an alias table and an unlocked-icon table that each point at a config row by foreign key.
 * Every statement uses IF NOT EXISTS, so a database that already has these tables or indices is
 * left as it is.
 */
package fendedor.ios.widget.topwidgets.data.icon

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Auto migration 1 to 2 of [CustomIconDatabase]: adds the second custom-icon tables
 * (`custom_icon_config2`, `custom_icon_alias2`, `unlocked_custom_icon2`) of the version 3 schema.
 */
internal class Migration1To2_Impl(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    /**
     * The alias table is created before the config table it references; SQLite accepts this
     * because a foreign key is checked when rows are written, not when the table is created.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `custom_icon_alias2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `custom_icon_config_id` INTEGER NOT NULL, `icon_name` TEXT NOT NULL, `label` TEXT, `package_name` TEXT, FOREIGN KEY(`custom_icon_config_id`) REFERENCES `custom_icon_config2`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // At most one alias per icon name within a config; inserting a duplicate pair fails unless
        // the insert resolves the conflict.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_custom_icon_alias2_custom_icon_config_id_icon_name` ON `custom_icon_alias2` (`custom_icon_config_id`, `icon_name`)")
        // create_at defaults to 0, so inserts may leave it out; the ten temp columns are NOT NULL
        // with no default, so every insert must give all of them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `custom_icon_config2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `style` TEXT NOT NULL, `color` TEXT NOT NULL, `color_transparency` INTEGER NOT NULL, `background` TEXT NOT NULL, `background_transparency` INTEGER NOT NULL, `frame` TEXT NOT NULL, `frame_transparency` INTEGER NOT NULL, `font` TEXT NOT NULL, `create_at` INTEGER NOT NULL DEFAULT 0, `temp_1` TEXT NOT NULL, `temp_2` TEXT NOT NULL, `temp_3` TEXT NOT NULL, `temp_4` TEXT NOT NULL, `temp_5` TEXT NOT NULL, `temp_6` TEXT NOT NULL, `temp_7` TEXT NOT NULL, `temp_8` TEXT NOT NULL, `temp_9` TEXT NOT NULL, `temp_10` TEXT NOT NULL)")
        // Descending index that matches reading configs newest first by create_at.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_custom_icon_config2_create_at` ON `custom_icon_config2` (`create_at` DESC)")
        // With foreign keys enforced, deleting a config row also deletes its unlocked rows, and
        // the same holds for aliases.
        db.execSQL("CREATE TABLE IF NOT EXISTS `unlocked_custom_icon2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icon_name` TEXT NOT NULL, `custom_icon_config_id` INTEGER NOT NULL, FOREIGN KEY(`custom_icon_config_id`) REFERENCES `custom_icon_config2`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_unlocked_custom_icon2_icon_name_custom_icon_config_id` ON `unlocked_custom_icon2` (`icon_name`, `custom_icon_config_id`)")
        // The unique index starts with icon_name, so it can't serve lookups or cascades by config
        // id alone; this index does.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_unlocked_custom_icon2_custom_icon_config_id` ON `unlocked_custom_icon2` (`custom_icon_config_id`)")
    }
}
