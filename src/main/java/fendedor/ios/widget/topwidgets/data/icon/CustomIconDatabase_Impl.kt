/*
 * Defines the icon database's SQLite schema at version 3 and connects it to Room: ten tables and
 * one view are created, checked, watched for changes and cleared on request. createOpenHelper
 * gives RoomOpenHelper a delegate whose callbacks run in this order: createAllTables and onCreate
 * on a fresh file, or migrations and dropAllTables when the stored version differs;
 * onValidateSchema after either path; then onOpen on every open. The eleven DAO accessors each
 * return a lazily built implementation that receives this database, so all DAOs share one open
 * helper and one invalidation tracker. The schema is written twice, once as CREATE statements and
 * once as validation objects, and the two must stay identical.
 */
package fendedor.ios.widget.topwidgets.data.icon

import android.os.Build

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

import androidx.room.util.TableInfo
import androidx.room.util.ViewInfo
import androidx.room.util.dropFtsSyncTriggers

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import dao.BitmapDao
import dao.BitmapDao_Impl
import dao.CategoryDao
import dao.CategoryDao_Impl
import dao.ColorDao
import dao.ColorDao_Impl
import dao.FontDao
import dao.FontDao_Impl
import dao.IconDao
import dao.IconDao_Impl
import dao.IconPackDao
import dao.IconPackDao_Impl
import dao.IconSetDao
import dao.IconSetDao_Impl
import dao.LayoutDao
import dao.LayoutDao_Impl
import dao.ShapeDao
import dao.ShapeDao_Impl
import dao.SizeDao
import dao.SizeDao_Impl
import dao.StyleDao
import dao.StyleDao_Impl

/**
 * Concrete database class. Its fields hold the DAO implementations, and its overrides tell Room
 * how to build, check, track and empty the tables that the abstract CustomIconDatabase exposes
 * through its DAO accessors.
 */
@Suppress("DEPRECATION", "DEPRECATION_ERROR")
public class CustomIconDatabase_Impl : CustomIconDatabase() {
  /**
   * Built on the first call to styleDao(), not when the database is constructed. Kotlin's default
   * lazy is synchronized, so threads that race on the first access still share one StyleDao_Impl.
   */
  private val configDao: Lazy<StyleDao> = lazy {
    StyleDao_Impl(this)
  }

  /**
   * Backs fontDao(). A FontDao_Impl is created on first access and reused after that; it receives
   * this database so its queries go through the shared open helper.
   */
  private val aliasDao: Lazy<FontDao> = lazy {
    FontDao_Impl(this)
  }

  /**
   * Backs shapeDao(), built once on first use with this database as its owner.
   */
  private val iconShapeDao: Lazy<ShapeDao> = lazy {
    ShapeDao_Impl(this)
  }

  /**
   * Backs colorDao(), built once on first use with this database as its owner.
   */
  private val iconPreviewDao: Lazy<ColorDao> = lazy {
    ColorDao_Impl(this)
  }

  /**
   * Backs iconPackDao(), built once on first use with this database as its owner.
   */
  private val unlockedIconDao: Lazy<IconPackDao> = lazy {
    IconPackDao_Impl(this)
  }

  /**
   * Backs iconSetDao(), built once on first use with this database as its owner.
   */
  private val iconConfigDao: Lazy<IconSetDao> = lazy {
    IconSetDao_Impl(this)
  }

  /**
   * Backs layoutDao(), built once on first use with this database as its owner.
   */
  private val customIconConfig2Dao: Lazy<LayoutDao> = lazy {
    LayoutDao_Impl(this)
  }

  /**
   * Backs sizeDao(), built once on first use with this database as its owner.
   */
  private val blockedIconConfigDao: Lazy<SizeDao> = lazy {
    SizeDao_Impl(this)
  }

  /**
   * Backs iconDao(), built once on first use with this database as its owner.
   */
  private val unlockedCustomIconDao: Lazy<IconDao> = lazy {
    IconDao_Impl(this)
  }

  /**
   * Backs bitmapDao(), built once on first use with this database as its owner.
   */
  private val customIconAliasDao: Lazy<BitmapDao> = lazy {
    BitmapDao_Impl(this)
  }

  /**
   * Backs categoryDao(), built once on first use with this database as its owner.
   */
  private val combinedIconConfigDao: Lazy<CategoryDao> = lazy {
    CategoryDao_Impl(this)
  }

  /**
   * Room calls this once while building the database. The returned helper opens the file lazily,
   * and every schema callback defined below runs through it.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 3 passed to Delegate is the schema version. A file stored at an older version goes
    // through the migrations from getAutoMigrations before it is validated and opened.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(3) {
      // Runs only on a file that has no schema yet, or after dropAllTables during a destructive
      // migration. IF NOT EXISTS keeps a repeated run from failing on tables that already exist.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Aliases belong to a custom_icon_config row. ON DELETE CASCADE removes them with their
        // parent, but only while foreign keys are on, which onOpen turns on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `custom_icon_alias` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `custom_icon_config_id` INTEGER NOT NULL, `icon_name` TEXT NOT NULL, `label` TEXT, `package_name` TEXT, FOREIGN KEY(`custom_icon_config_id`) REFERENCES `custom_icon_config`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // The unique pair means one config can hold a given icon_name only once; a second insert
        // with the same pair fails unless the DAO chooses a conflict strategy.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_custom_icon_alias_custom_icon_config_id_icon_name` ON `custom_icon_alias` (`custom_icon_config_id`, `icon_name`)")
        // Same shape as custom_icon_alias, but the foreign key points at custom_icon_config2, so
        // deleting a config2 row cascades only into this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `custom_icon_alias2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `custom_icon_config_id` INTEGER NOT NULL, `icon_name` TEXT NOT NULL, `label` TEXT, `package_name` TEXT, FOREIGN KEY(`custom_icon_config_id`) REFERENCES `custom_icon_config2`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_custom_icon_alias2_custom_icon_config_id_icon_name` ON `custom_icon_alias2` (`custom_icon_config_id`, `icon_name`)")
        // create_at defaults to 0, so a row inserted without it sorts last under the descending
        // create_at index and in the view's ORDER BY.
        db.execSQL("CREATE TABLE IF NOT EXISTS `custom_icon_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `style` TEXT NOT NULL, `color` TEXT NOT NULL, `color_transparency` INTEGER NOT NULL, `background` TEXT NOT NULL, `background_transparency` INTEGER NOT NULL, `font` TEXT NOT NULL, `create_at` INTEGER NOT NULL DEFAULT 0)")
        // Descending index on create_at, which matches the newest-first order used by
        // combined_icon_config.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_custom_icon_config_create_at` ON `custom_icon_config` (`create_at` DESC)")
        // Every column except id and create_at is NOT NULL with no default, so each insert must
        // supply all ten temp_ columns as well as frame and frame_transparency.
        db.execSQL("CREATE TABLE IF NOT EXISTS `custom_icon_config2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `style` TEXT NOT NULL, `color` TEXT NOT NULL, `color_transparency` INTEGER NOT NULL, `background` TEXT NOT NULL, `background_transparency` INTEGER NOT NULL, `frame` TEXT NOT NULL, `frame_transparency` INTEGER NOT NULL, `font` TEXT NOT NULL, `create_at` INTEGER NOT NULL DEFAULT 0, `temp_1` TEXT NOT NULL, `temp_2` TEXT NOT NULL, `temp_3` TEXT NOT NULL, `temp_4` TEXT NOT NULL, `temp_5` TEXT NOT NULL, `temp_6` TEXT NOT NULL, `temp_7` TEXT NOT NULL, `temp_8` TEXT NOT NULL, `temp_9` TEXT NOT NULL, `temp_10` TEXT NOT NULL)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_custom_icon_config2_create_at` ON `custom_icon_config2` (`create_at` DESC)")
        // Rows point at custom_icon_config and are removed with their parent config through the
        // cascade.
        db.execSQL("CREATE TABLE IF NOT EXISTS `unlocked_custom_icon` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icon_name` TEXT NOT NULL, `custom_icon_config_id` INTEGER NOT NULL, FOREIGN KEY(`custom_icon_config_id`) REFERENCES `custom_icon_config`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // The unique index starts with icon_name, so it cannot serve lookups by config id alone;
        // the next index covers those, including the child search SQLite runs when it cascades a
        // parent delete.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_unlocked_custom_icon_icon_name_custom_icon_config_id` ON `unlocked_custom_icon` (`icon_name`, `custom_icon_config_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_unlocked_custom_icon_custom_icon_config_id` ON `unlocked_custom_icon` (`custom_icon_config_id`)")
        // Mirror of unlocked_custom_icon for custom_icon_config2, with the same unique pair and
        // the same separate config-id index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `unlocked_custom_icon2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icon_name` TEXT NOT NULL, `custom_icon_config_id` INTEGER NOT NULL, FOREIGN KEY(`custom_icon_config_id`) REFERENCES `custom_icon_config2`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_unlocked_custom_icon2_icon_name_custom_icon_config_id` ON `unlocked_custom_icon2` (`icon_name`, `custom_icon_config_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_unlocked_custom_icon2_custom_icon_config_id` ON `unlocked_custom_icon2` (`custom_icon_config_id`)")
        // Unlike the two custom config tables, create_at here has no default, so every insert must
        // give a value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `icon_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `backend_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `create_at` INTEGER NOT NULL)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_icon_config_create_at` ON `icon_config` (`create_at` DESC)")
        // Each icon belongs to an icon_config row through config_id and is deleted with it;
        // custom_package and custom_icon_name are the only nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `icon` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `config_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `custom_package` TEXT, `custom_icon_name` TEXT, `is_unlocked` INTEGER NOT NULL, FOREIGN KEY(`config_id`) REFERENCES `icon_config`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_icon_config_id` ON `icon` (`config_id`)")
        // sort_order is nullable; SQLite sorts NULLs before other values in ascending order, so
        // rows without it come first in any ascending sort on it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `icon_preview` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `config_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `sort_order` INTEGER, FOREIGN KEY(`config_id`) REFERENCES `icon_config`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_icon_preview_config_id` ON `icon_preview` (`config_id`)")
        // Stands alone with no foreign key; author_id is indexed but not unique, so the same
        // author_id can be stored more than once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `blocked_icon_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `author_id` INTEGER NOT NULL)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_blocked_icon_config_author_id` ON `blocked_icon_config` (`author_id`)")
        // The view stacks the three config tables with UNION ALL, fills the columns a source lacks
        // with NULL, and tags each row with a type string. Each source has its own AUTOINCREMENT,
        // so an id can repeat: icon_config id 1 and custom_icon_config id 1 both appear, told
        // apart only by type. ORDER BY applies to the whole union, newest create_at first.
        db.execSQL("CREATE VIEW `combined_icon_config` AS SELECT\n            id,\n            NULL as style,\n            NULL as color,\n            NULL as color_transparency,\n            NULL as background,\n            NULL as background_transparency,\n            NULL as font,\n            NUll as frame,\n            NUll as frame_transparency,\n            create_at,\n            'ICON' AS type\n        FROM icon_config\n\n        UNION ALL\n\n        SELECT\n            id,\n            style,\n            color,\n            color_transparency,\n            background,\n            background_transparency,\n            font,\n            NUll as frame,\n            NUll as frame_transparency,\n            create_at,\n            'CUSTOM_ICON' AS type\n        FROM custom_icon_config\n\n          UNION ALL\n\n           SELECT\n            id,\n            style,\n            color,\n            color_transparency,\n            background,\n            background_transparency,\n            font,\n            frame,\n            frame_transparency,\n            create_at,\n            'CUSTOM_ICON2' AS type\n        FROM custom_icon_config2\n\n        ORDER BY create_at DESC")
        // Room keeps the schema's identity hash in a single row whose id is always 42.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The stored hash must equal the first hash string passed to RoomOpenHelper below. On a
        // later open, RoomOpenHelper compares the two and refuses to open a file whose hash
        // differs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fa61479e328df7202f579f14067da848')")
      }

      // Used when a destructive fallback migration is allowed. After dropping every table and the
      // view, Room recreates the schema through createAllTables, so every row in the file is lost.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `custom_icon_alias`")
        db.execSQL("DROP TABLE IF EXISTS `custom_icon_alias2`")
        db.execSQL("DROP TABLE IF EXISTS `custom_icon_config`")
        db.execSQL("DROP TABLE IF EXISTS `custom_icon_config2`")
        db.execSQL("DROP TABLE IF EXISTS `unlocked_custom_icon`")
        db.execSQL("DROP TABLE IF EXISTS `unlocked_custom_icon2`")
        db.execSQL("DROP TABLE IF EXISTS `icon_config`")
        db.execSQL("DROP TABLE IF EXISTS `icon`")
        db.execSQL("DROP TABLE IF EXISTS `icon_preview`")
        db.execSQL("DROP TABLE IF EXISTS `blocked_icon_config`")
        // The view is dropped together with its three source tables, so createAllTables can create
        // it again without clashing with an old definition.
        db.execSQL("DROP VIEW IF EXISTS `combined_icon_config`")
        // The callback list is read when this runs and is null when none were registered, hence
        // the check before the loop.
        val _callbacks: List<RoomDatabase.Callback>? = this@CustomIconDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs after createAllTables on a fresh file, so registered callbacks can seed data into
      // tables that already exist.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = this@CustomIconDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // Runs on every open, after creation or migration has finished. mDatabase is set first so
      // that the tracker and the callbacks which follow see the open connection.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        this@CustomIconDatabase_Impl.mDatabase = db
        // SQLite turns foreign key enforcement off for each new connection by default; without
        // this line the ON DELETE CASCADE rules in the schema would never fire.
        db.execSQL("PRAGMA foreign_keys = ON")
        this@CustomIconDatabase_Impl.internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = this@CustomIconDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // No work is needed before migrations run.
      public override fun onPreMigrate(db: SupportSQLiteDatabase): Unit {
      }

      // Removes any full-text sync triggers that migrations left behind. createAllTables declares
      // no FTS tables, so there is nothing of its own for this to drop.
      public override fun onPostMigrate(db: SupportSQLiteDatabase): Unit {
        dropFtsSyncTriggers(db)
      }

      // For each table in turn, this builds the expected TableInfo, reads the live one with
      // TableInfo.read and compares them. It returns the first mismatch with a message showing
      // both, and succeeds only when all ten tables and the view match. Column order in the maps
      // does not matter, but names, types, nullability, primary key position, defaults, foreign
      // keys and indices all must match.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsCustomIconAlias: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(5)
        // Column arguments are name, declared type, not-null flag, position in the primary key (1
        // for id, 0 for columns outside the key), default value text, and where the definition
        // came from.
        _columnsCustomIconAlias.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconAlias.put("custom_icon_config_id", TableInfo.Column("custom_icon_config_id",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconAlias.put("icon_name", TableInfo.Column("icon_name", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconAlias.put("label", TableInfo.Column("label", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconAlias.put("package_name", TableInfo.Column("package_name", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCustomIconAlias: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        // The arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns, matching the FOREIGN KEY clause in
        // createAllTables.
        _foreignKeysCustomIconAlias.add(TableInfo.ForeignKey("custom_icon_config", "CASCADE",
            "NO ACTION",
            listOf("custom_icon_config_id"), listOf("id")))
        val _indicesCustomIconAlias: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // The arguments are the index name, the unique flag, the columns in order and their sort
        // orders; a wrong name or column order counts as a mismatch.
        _indicesCustomIconAlias.add(TableInfo.Index("index_custom_icon_alias_custom_icon_config_id_icon_name",
            true, listOf("custom_icon_config_id", "icon_name"), listOf("ASC", "ASC")))
        val _infoCustomIconAlias: TableInfo = TableInfo("custom_icon_alias",
            _columnsCustomIconAlias, _foreignKeysCustomIconAlias, _indicesCustomIconAlias)
        val _existingCustomIconAlias: TableInfo = TableInfo.read(db, "custom_icon_alias")
        // A false result makes RoomOpenHelper stop the open with this message. The message names
        // the table, the entity class, and both the expected and the found schema, so a drifted
        // column is easy to spot.
        if (!_infoCustomIconAlias.equals(_existingCustomIconAlias)) {
          return RoomOpenHelper.ValidationResult(false, ("""
              |custom_icon_alias(fendedor.ios.widget.topwidgets.data.icon.entity.CustomIconAlias).
              | Expected:
              |""".trimMargin() + _infoCustomIconAlias + """
              |
              | Found:
              |""".trimMargin() + _existingCustomIconAlias))
        }
        // Same checks as for custom_icon_alias, except that the foreign key must reference
        // custom_icon_config2.
        val _columnsCustomIconAlias2: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(5)
        _columnsCustomIconAlias2.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconAlias2.put("custom_icon_config_id", TableInfo.Column("custom_icon_config_id",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconAlias2.put("icon_name", TableInfo.Column("icon_name", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconAlias2.put("label", TableInfo.Column("label", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconAlias2.put("package_name", TableInfo.Column("package_name", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCustomIconAlias2: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysCustomIconAlias2.add(TableInfo.ForeignKey("custom_icon_config2", "CASCADE",
            "NO ACTION",
            listOf("custom_icon_config_id"), listOf("id")))
        val _indicesCustomIconAlias2: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesCustomIconAlias2.add(TableInfo.Index("index_custom_icon_alias2_custom_icon_config_id_icon_name",
            true, listOf("custom_icon_config_id", "icon_name"), listOf("ASC", "ASC")))
        val _infoCustomIconAlias2: TableInfo = TableInfo("custom_icon_alias2",
            _columnsCustomIconAlias2, _foreignKeysCustomIconAlias2, _indicesCustomIconAlias2)
        val _existingCustomIconAlias2: TableInfo = TableInfo.read(db, "custom_icon_alias2")
        if (!_infoCustomIconAlias2.equals(_existingCustomIconAlias2)) {
          return RoomOpenHelper.ValidationResult(false, ("""
              |custom_icon_alias2(fendedor.ios.widget.topwidgets.data.icon.entity.CustomIconAlias2).
              | Expected:
              |""".trimMargin() + _infoCustomIconAlias2 + """
              |
              | Found:
              |""".trimMargin() + _existingCustomIconAlias2))
        }
        // The map holds the eight columns declared for custom_icon_config.
        val _columnsCustomIconConfig: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(8)
        _columnsCustomIconConfig.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconConfig.put("style", TableInfo.Column("style", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconConfig.put("color", TableInfo.Column("color", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconConfig.put("color_transparency", TableInfo.Column("color_transparency",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconConfig.put("background", TableInfo.Column("background", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconConfig.put("background_transparency",
            TableInfo.Column("background_transparency", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconConfig.put("font", TableInfo.Column("font", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The default is the text "0", which matches DEFAULT 0 in the CREATE statement; changing
        // one without the other fails validation.
        _columnsCustomIconConfig.put("create_at", TableInfo.Column("create_at", "INTEGER", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        // Empty because custom_icon_config references no other table; it is only a parent.
        val _foreignKeysCustomIconConfig: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCustomIconConfig: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // The DESC order is part of the comparison and must match the index created in
        // createAllTables.
        _indicesCustomIconConfig.add(TableInfo.Index("index_custom_icon_config_create_at", false,
            listOf("create_at"), listOf("DESC")))
        val _infoCustomIconConfig: TableInfo = TableInfo("custom_icon_config",
            _columnsCustomIconConfig, _foreignKeysCustomIconConfig, _indicesCustomIconConfig)
        val _existingCustomIconConfig: TableInfo = TableInfo.read(db, "custom_icon_config")
        if (!_infoCustomIconConfig.equals(_existingCustomIconConfig)) {
          return RoomOpenHelper.ValidationResult(false, ("""
              |custom_icon_config(fendedor.ios.widget.topwidgets.data.icon.entity.CustomIconConfig).
              | Expected:
              |""".trimMargin() + _infoCustomIconConfig + """
              |
              | Found:
              |""".trimMargin() + _existingCustomIconConfig))
        }
        // The map holds the twenty columns of custom_icon_config2: the ten shared settings plus
        // frame, frame_transparency and temp_1 to temp_10.
        val _columnsCustomIconConfig2: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(20)
        _columnsCustomIconConfig2.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconConfig2.put("style", TableInfo.Column("style", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconConfig2.put("color", TableInfo.Column("color", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconConfig2.put("color_transparency", TableInfo.Column("color_transparency",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconConfig2.put("background", TableInfo.Column("background", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconConfig2.put("background_transparency",
            TableInfo.Column("background_transparency", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconConfig2.put("frame", TableInfo.Column("frame", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconConfig2.put("frame_transparency", TableInfo.Column("frame_transparency",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconConfig2.put("font", TableInfo.Column("font", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconConfig2.put("create_at", TableInfo.Column("create_at", "INTEGER", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        // The temp_ columns are checked like any other column, so a migration that leaves one out
        // or makes it nullable fails validation.
        _columnsCustomIconConfig2.put("temp_1", TableInfo.Column("temp_1", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconConfig2.put("temp_2", TableInfo.Column("temp_2", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconConfig2.put("temp_3", TableInfo.Column("temp_3", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconConfig2.put("temp_4", TableInfo.Column("temp_4", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconConfig2.put("temp_5", TableInfo.Column("temp_5", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconConfig2.put("temp_6", TableInfo.Column("temp_6", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconConfig2.put("temp_7", TableInfo.Column("temp_7", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconConfig2.put("temp_8", TableInfo.Column("temp_8", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconConfig2.put("temp_9", TableInfo.Column("temp_9", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomIconConfig2.put("temp_10", TableInfo.Column("temp_10", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Like custom_icon_config, this table only acts as a parent and declares no foreign keys.
        val _foreignKeysCustomIconConfig2: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCustomIconConfig2: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesCustomIconConfig2.add(TableInfo.Index("index_custom_icon_config2_create_at", false,
            listOf("create_at"), listOf("DESC")))
        val _infoCustomIconConfig2: TableInfo = TableInfo("custom_icon_config2",
            _columnsCustomIconConfig2, _foreignKeysCustomIconConfig2, _indicesCustomIconConfig2)
        val _existingCustomIconConfig2: TableInfo = TableInfo.read(db, "custom_icon_config2")
        if (!_infoCustomIconConfig2.equals(_existingCustomIconConfig2)) {
          return RoomOpenHelper.ValidationResult(false, ("""
              |custom_icon_config2(fendedor.ios.widget.topwidgets.data.icon.entity.CustomIconConfig2).
              | Expected:
              |""".trimMargin() + _infoCustomIconConfig2 + """
              |
              | Found:
              |""".trimMargin() + _existingCustomIconConfig2))
        }
        // The same three columns are checked for unlocked_custom_icon and unlocked_custom_icon2;
        // the two differ only in which parent table their foreign key names.
        val _columnsUnlockedCustomIcon: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsUnlockedCustomIcon.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUnlockedCustomIcon.put("icon_name", TableInfo.Column("icon_name", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUnlockedCustomIcon.put("custom_icon_config_id",
            TableInfo.Column("custom_icon_config_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUnlockedCustomIcon: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysUnlockedCustomIcon.add(TableInfo.ForeignKey("custom_icon_config", "CASCADE",
            "NO ACTION",
            listOf("custom_icon_config_id"), listOf("id")))
        // Both indices must be present: the unique composite one and the plain config-id one.
        val _indicesUnlockedCustomIcon: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesUnlockedCustomIcon.add(TableInfo.Index("index_unlocked_custom_icon_icon_name_custom_icon_config_id",
            true, listOf("icon_name", "custom_icon_config_id"), listOf("ASC", "ASC")))
        _indicesUnlockedCustomIcon.add(TableInfo.Index("index_unlocked_custom_icon_custom_icon_config_id",
            false, listOf("custom_icon_config_id"), listOf("ASC")))
        val _infoUnlockedCustomIcon: TableInfo = TableInfo("unlocked_custom_icon",
            _columnsUnlockedCustomIcon, _foreignKeysUnlockedCustomIcon, _indicesUnlockedCustomIcon)
        val _existingUnlockedCustomIcon: TableInfo = TableInfo.read(db, "unlocked_custom_icon")
        if (!_infoUnlockedCustomIcon.equals(_existingUnlockedCustomIcon)) {
          return RoomOpenHelper.ValidationResult(false, ("""
              |unlocked_custom_icon(fendedor.ios.widget.topwidgets.data.icon.entity.UnlockedCustomIcon).
              | Expected:
              |""".trimMargin() + _infoUnlockedCustomIcon + """
              |
              | Found:
              |""".trimMargin() + _existingUnlockedCustomIcon))
        }
        val _columnsUnlockedCustomIcon2: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsUnlockedCustomIcon2.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUnlockedCustomIcon2.put("icon_name", TableInfo.Column("icon_name", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUnlockedCustomIcon2.put("custom_icon_config_id",
            TableInfo.Column("custom_icon_config_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUnlockedCustomIcon2: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysUnlockedCustomIcon2.add(TableInfo.ForeignKey("custom_icon_config2", "CASCADE",
            "NO ACTION",
            listOf("custom_icon_config_id"), listOf("id")))
        val _indicesUnlockedCustomIcon2: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesUnlockedCustomIcon2.add(TableInfo.Index("index_unlocked_custom_icon2_icon_name_custom_icon_config_id",
            true, listOf("icon_name", "custom_icon_config_id"), listOf("ASC", "ASC")))
        _indicesUnlockedCustomIcon2.add(TableInfo.Index("index_unlocked_custom_icon2_custom_icon_config_id",
            false, listOf("custom_icon_config_id"), listOf("ASC")))
        val _infoUnlockedCustomIcon2: TableInfo = TableInfo("unlocked_custom_icon2",
            _columnsUnlockedCustomIcon2, _foreignKeysUnlockedCustomIcon2,
            _indicesUnlockedCustomIcon2)
        val _existingUnlockedCustomIcon2: TableInfo = TableInfo.read(db, "unlocked_custom_icon2")
        if (!_infoUnlockedCustomIcon2.equals(_existingUnlockedCustomIcon2)) {
          return RoomOpenHelper.ValidationResult(false, ("""
              |unlocked_custom_icon2(fendedor.ios.widget.topwidgets.data.icon.entity.UnlockedCustomIcon2).
              | Expected:
              |""".trimMargin() + _infoUnlockedCustomIcon2 + """
              |
              | Found:
              |""".trimMargin() + _existingUnlockedCustomIcon2))
        }
        // The expected shape of icon_config, the parent of icon and icon_preview.
        val _columnsIconConfig: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsIconConfig.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIconConfig.put("backend_id", TableInfo.Column("backend_id", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIconConfig.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The default here is null, unlike the "0" used for the custom config tables, matching the
        // CREATE statement that gives no default.
        _columnsIconConfig.put("create_at", TableInfo.Column("create_at", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysIconConfig: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesIconConfig: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesIconConfig.add(TableInfo.Index("index_icon_config_create_at", false,
            listOf("create_at"), listOf("DESC")))
        val _infoIconConfig: TableInfo = TableInfo("icon_config", _columnsIconConfig,
            _foreignKeysIconConfig, _indicesIconConfig)
        val _existingIconConfig: TableInfo = TableInfo.read(db, "icon_config")
        if (!_infoIconConfig.equals(_existingIconConfig)) {
          return RoomOpenHelper.ValidationResult(false, ("""
              |icon_config(fendedor.ios.widget.topwidgets.data.icon.entity.IconConfig).
              | Expected:
              |""".trimMargin() + _infoIconConfig + """
              |
              | Found:
              |""".trimMargin() + _existingIconConfig))
        }
        // The map holds the seven columns of icon; is_unlocked is INTEGER and NOT NULL.
        val _columnsIcon: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsIcon.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIcon.put("config_id", TableInfo.Column("config_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIcon.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIcon.put("path", TableInfo.Column("path", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIcon.put("custom_package", TableInfo.Column("custom_package", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIcon.put("custom_icon_name", TableInfo.Column("custom_icon_name", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIcon.put("is_unlocked", TableInfo.Column("is_unlocked", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Icon rows must cascade from icon_config. The same parent and action are expected for
        // icon_preview below.
        val _foreignKeysIcon: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysIcon.add(TableInfo.ForeignKey("icon_config", "CASCADE", "NO ACTION",
            listOf("config_id"), listOf("id")))
        val _indicesIcon: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesIcon.add(TableInfo.Index("index_icon_config_id", false, listOf("config_id"),
            listOf("ASC")))
        val _infoIcon: TableInfo = TableInfo("icon", _columnsIcon, _foreignKeysIcon, _indicesIcon)
        val _existingIcon: TableInfo = TableInfo.read(db, "icon")
        if (!_infoIcon.equals(_existingIcon)) {
          return RoomOpenHelper.ValidationResult(false, ("""
              |icon(fendedor.ios.widget.topwidgets.data.icon.entity.Icon).
              | Expected:
              |""".trimMargin() + _infoIcon + """
              |
              | Found:
              |""".trimMargin() + _existingIcon))
        }
        // sort_order is the one nullable column among the five checked here.
        val _columnsIconPreview: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(5)
        _columnsIconPreview.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIconPreview.put("config_id", TableInfo.Column("config_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIconPreview.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIconPreview.put("path", TableInfo.Column("path", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIconPreview.put("sort_order", TableInfo.Column("sort_order", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysIconPreview: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysIconPreview.add(TableInfo.ForeignKey("icon_config", "CASCADE", "NO ACTION",
            listOf("config_id"), listOf("id")))
        val _indicesIconPreview: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesIconPreview.add(TableInfo.Index("index_icon_preview_config_id", false,
            listOf("config_id"), listOf("ASC")))
        val _infoIconPreview: TableInfo = TableInfo("icon_preview", _columnsIconPreview,
            _foreignKeysIconPreview, _indicesIconPreview)
        val _existingIconPreview: TableInfo = TableInfo.read(db, "icon_preview")
        if (!_infoIconPreview.equals(_existingIconPreview)) {
          return RoomOpenHelper.ValidationResult(false, ("""
              |icon_preview(fendedor.ios.widget.topwidgets.data.icon.entity.IconPreview).
              | Expected:
              |""".trimMargin() + _infoIconPreview + """
              |
              | Found:
              |""".trimMargin() + _existingIconPreview))
        }
        // The expected shape of blocked_icon_config: two columns, no foreign keys and one
        // non-unique index on author_id.
        val _columnsBlockedIconConfig: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(2)
        _columnsBlockedIconConfig.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBlockedIconConfig.put("author_id", TableInfo.Column("author_id", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBlockedIconConfig: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesBlockedIconConfig: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesBlockedIconConfig.add(TableInfo.Index("index_blocked_icon_config_author_id", false,
            listOf("author_id"), listOf("ASC")))
        val _infoBlockedIconConfig: TableInfo = TableInfo("blocked_icon_config",
            _columnsBlockedIconConfig, _foreignKeysBlockedIconConfig, _indicesBlockedIconConfig)
        val _existingBlockedIconConfig: TableInfo = TableInfo.read(db, "blocked_icon_config")
        if (!_infoBlockedIconConfig.equals(_existingBlockedIconConfig)) {
          return RoomOpenHelper.ValidationResult(false, ("""
              |blocked_icon_config(fendedor.ios.widget.topwidgets.data.icon.entity.BlockedIconConfig).
              | Expected:
              |""".trimMargin() + _infoBlockedIconConfig + """
              |
              | Found:
              |""".trimMargin() + _existingBlockedIconConfig))
        }
        // ViewInfo compares the SQL text that SQLite has stored for the view, so this string must
        // match the statement in createAllTables character for character, including spacing and
        // letter case.
        val _viewCombinedIconConfig: ViewInfo = ViewInfo("combined_icon_config", "CREATE VIEW `combined_icon_config` AS SELECT\n            id,\n            NULL as style,\n            NULL as color,\n            NULL as color_transparency,\n            NULL as background,\n            NULL as background_transparency,\n            NULL as font,\n            NUll as frame,\n            NUll as frame_transparency,\n            create_at,\n            'ICON' AS type\n        FROM icon_config\n\n        UNION ALL\n\n        SELECT\n            id,\n            style,\n            color,\n            color_transparency,\n            background,\n            background_transparency,\n            font,\n            NUll as frame,\n            NUll as frame_transparency,\n            create_at,\n            'CUSTOM_ICON' AS type\n        FROM custom_icon_config\n\n          UNION ALL\n\n           SELECT\n            id,\n            style,\n            color,\n            color_transparency,\n            background,\n            background_transparency,\n            font,\n            frame,\n            frame_transparency,\n            create_at,\n            'CUSTOM_ICON2' AS type\n        FROM custom_icon_config2\n\n        ORDER BY create_at DESC")
        // When the view is missing, the read result differs from the expected ViewInfo, so a file
        // without the view fails validation.
        val _existingViewCombinedIconConfig: ViewInfo = ViewInfo.read(db, "combined_icon_config")
        if (!_viewCombinedIconConfig.equals(_existingViewCombinedIconConfig)) {
          return RoomOpenHelper.ValidationResult(false,
              ("combined_icon_config(fendedor.ios.widget.topwidgets.data.icon.view.CombinedIconConfig).\n"
                  + " Expected:\n" + _viewCombinedIconConfig + "\n" + " Found:\n" +
              _existingViewCombinedIconConfig))
        }
        // Reached only when every table and the view matched.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "fa61479e328df7202f579f14067da848", "78f8df078210df99a39299142a02b870")
    // The file name comes from the Room configuration; a null name gives an in-memory database
    // under the SupportSQLiteOpenHelper contract.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The non-null assertion throws at build time if no open-helper factory was configured.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  /**
   * Lists the tables whose writes Room watches. A view cannot be written directly, so it is mapped
   * to its three source tables: a write to custom_icon_config, for example, notifies observers of
   * combined_icon_config. The shadow table map stays empty because the schema has no FTS tables.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(1)
    val _viewTables_combined_icon_config: HashSet<String> = HashSet<String>(3)
    _viewTables_combined_icon_config.add("icon_config")
    _viewTables_combined_icon_config.add("custom_icon_config")
    _viewTables_combined_icon_config.add("custom_icon_config2")
    _viewTables.put("combined_icon_config", _viewTables_combined_icon_config)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "custom_icon_alias",
        "custom_icon_alias2",
        "custom_icon_config", "custom_icon_config2", "unlocked_custom_icon",
        "unlocked_custom_icon2", "icon_config", "icon", "icon_preview", "blocked_icon_config")
  }

  /**
   * Deletes every row in every table while keeping the schema, then compacts the file.
   */
  public override fun clearAllTables() {
    // Throws if called on the main thread, because the deletes and the VACUUM can take a long
    // time.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    // Lollipop and later support deferring foreign key checks inside a transaction; older versions
    // get enforcement turned off instead.
    val _supportsDeferForeignKeys: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE")
      }
      super.beginTransaction()
      if (_supportsDeferForeignKeys) {
        // Foreign key checks are deferred until commit. The delete order then does not matter, and
        // at commit every table is empty, so no reference can fail.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      }
      // The cascades may already empty the child tables once their parents go; the explicit
      // deletes still clear every table whatever order is used.
      _db.execSQL("DELETE FROM `custom_icon_alias`")
      _db.execSQL("DELETE FROM `custom_icon_alias2`")
      _db.execSQL("DELETE FROM `custom_icon_config`")
      _db.execSQL("DELETE FROM `custom_icon_config2`")
      _db.execSQL("DELETE FROM `unlocked_custom_icon`")
      _db.execSQL("DELETE FROM `unlocked_custom_icon2`")
      _db.execSQL("DELETE FROM `icon_config`")
      _db.execSQL("DELETE FROM `icon`")
      _db.execSQL("DELETE FROM `icon_preview`")
      _db.execSQL("DELETE FROM `blocked_icon_config`")
      // Without this mark, endTransaction rolls back and every deleted row comes back.
      super.setTransactionSuccessful()
    } finally {
      // Runs even when a delete throws, so the transaction is never left open; enforcement is then
      // turned back on for older devices.
      super.endTransaction()
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE")
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").use({ _cursor ->
        _cursor.moveToFirst()
      })
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still has an
      // outer transaction open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Room chains these steps to bring a file from version 1 or 2 up to version 3. A version-1 file
   * runs both steps in order.
   */
  public override
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // The list is rebuilt on each call and holds exactly two steps.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(Migration1To2_Impl(1, 2))
    _autoMigrations.add(Migration2To3_Impl(2, 3))
    return _autoMigrations
  }

  /**
   * Every DAO maps to an empty list, so none of them requires a type converter to be supplied when
   * the database is built.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(StyleDao::class.java, emptyList())
    _typeConvertersMap.put(FontDao::class.java, emptyList())
    _typeConvertersMap.put(ShapeDao::class.java, emptyList())
    _typeConvertersMap.put(ColorDao::class.java, emptyList())
    _typeConvertersMap.put(IconPackDao::class.java, emptyList())
    _typeConvertersMap.put(IconSetDao::class.java, emptyList())
    _typeConvertersMap.put(LayoutDao::class.java, emptyList())
    _typeConvertersMap.put(SizeDao::class.java, emptyList())
    _typeConvertersMap.put(IconDao::class.java, emptyList())
    _typeConvertersMap.put(BitmapDao::class.java, emptyList())
    _typeConvertersMap.put(CategoryDao::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so no auto-migration spec has to be provided and the map given to
   * getAutoMigrations goes unused.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Each accessor returns the value of its lazy field, so the first call constructs the DAO and
   * later calls return the same instance.
   */
  public override fun shapeDao(): ShapeDao {
    return iconShapeDao.value
  }

  /**
   * Returns the StyleDao_Impl held by configDao.
   */
  public override fun styleDao(): StyleDao {
    return configDao.value
  }

  /**
   * Returns the FontDao_Impl held by aliasDao.
   */
  public override fun fontDao(): FontDao {
    return aliasDao.value
  }

  /**
   * Returns the BitmapDao_Impl held by customIconAliasDao.
   */
  public override fun bitmapDao(): BitmapDao {
    return customIconAliasDao.value
  }

  /**
   * Returns the ColorDao_Impl held by iconPreviewDao.
   */
  public override fun colorDao(): ColorDao {
    return iconPreviewDao.value
  }

  /**
   * Returns the SizeDao_Impl held by blockedIconConfigDao.
   */
  public override fun sizeDao(): SizeDao {
    return blockedIconConfigDao.value
  }

  /**
   * Returns the LayoutDao_Impl held by customIconConfig2Dao.
   */
  public override fun layoutDao(): LayoutDao {
    return customIconConfig2Dao.value
  }

  /**
   * Returns the IconSetDao_Impl held by iconConfigDao.
   */
  public override fun iconSetDao(): IconSetDao {
    return iconConfigDao.value
  }

  /**
   * Returns the IconPackDao_Impl held by unlockedIconDao.
   */
  public override fun iconPackDao(): IconPackDao {
    return unlockedIconDao.value
  }

  /**
   * Returns the IconDao_Impl held by unlockedCustomIconDao.
   */
  public override fun iconDao(): IconDao {
    return unlockedCustomIconDao.value
  }

  /**
   * Returns the CategoryDao_Impl held by combinedIconConfigDao.
   */
  public override fun categoryDao(): CategoryDao {
    return combinedIconConfigDao.value
  }
}
