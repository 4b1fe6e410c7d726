/*
 * Implements ThemeDatabase on Room: it creates and checks the SQLite schema for eight theme tables
 * and hands out the DAO objects that read and write them. createOpenHelper wires a RoomOpenHelper
 * delegate whose hooks create the tables on a new file, drop them for a destructive rebuild,
 * compare the on-disk schema with the expected TableInfo of each table, and on open store the
 * connection and start invalidation tracking. The tracker from createInvalidationTracker watches
 * the same eight table names, so observers of these tables are told about writes. Each DAO is
 * built lazily on first request, reused afterwards, and bound to this database instance.
 * clearAllTables empties every table in one transaction and then compacts the file.
 */
package fendedor.ios.widget.topwidgets.data.theme

import app.theme.dao.BlockAuthorDao
import app.theme.dao.BlockAuthorDaoImpl
import app.theme.dao.ThemeAuthorDao
import app.theme.dao.ThemeAuthorDaoImpl
import app.theme.dao.ThemeDao
import app.theme.dao.ThemeDaoImpl
import app.theme.dao.ThemeIconDao
import app.theme.dao.ThemeIconDaoImpl
import app.theme.dao.ThemeScreenshotDao
import app.theme.dao.ThemeScreenshotDaoImpl
import app.theme.dao.ThemeWallpaperDao
import app.theme.dao.UnlockItemDao
import app.theme.dao.UnlockItemDaoImpl
import app.theme.dao.WallpaperDao_Impl
import app.theme.dao.WidgetDao
import app.theme.dao.WidgetDao_Impl

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import androidx.room.util.TableInfo

@Suppress("DEPRECATION", "DEPRECATION_ERROR")
class ThemeDatabase_Impl : ThemeDatabase() {
  /**
   * Every holder here works the same way: the first read of value constructs one DAO bound to this
   * database, and later reads return that same object. Kotlin's default lazy mode creates a single
   * instance even when two threads ask at once. This one holds the BlockAuthorDaoImpl returned by
   * getBlockAuthorDao.
   */
  val themeDaoHolder: Lazy<BlockAuthorDaoImpl> = lazy {
    BlockAuthorDaoImpl(this)
  }

  val blockAuthorDaoHolder: Lazy<ThemeAuthorDaoImpl> = lazy {
    ThemeAuthorDaoImpl(this)
  }

  val themeAuthorDaoHolder: Lazy<ThemeDaoImpl> = lazy {
    ThemeDaoImpl(this)
  }

  val unlockItemDaoHolder: Lazy<ThemeScreenshotDaoImpl> = lazy {
    ThemeScreenshotDaoImpl(this)
  }

  /**
   * Exposed only through getSettingDao, typed as ThemeWallpaperDao; no other getter returns this
   * instance.
   */
  val themeWidgetDaoHolder: Lazy<WallpaperDao_Impl> = lazy {
    WallpaperDao_Impl(this)
  }

  val themeIconDaoHolder: Lazy<ThemeIconDaoImpl> = lazy {
    ThemeIconDaoImpl(this)
  }

  val themeWallpaperDaoHolder: Lazy<WidgetDao_Impl> = lazy {
    WidgetDao_Impl(this)
  }

  val themeScreenshotDaoHolder: Lazy<UnlockItemDaoImpl> = lazy {
    UnlockItemDaoImpl(this)
  }

  /**
   * This is theme.data.ThemeDaoImpl, not the ThemeDaoImpl imported from dao. It backs getThemeDataDao.
   */
  val themeDaoHolder2: Lazy<theme.data.ThemeDaoImpl> = lazy {
    theme.data.ThemeDaoImpl(this)
  }

  /**
   * Returns the WallpaperDao_Impl held by themeWidgetDaoHolder, the same object on every call.
   */
  override fun getSettingDao(): ThemeWallpaperDao = themeWidgetDaoHolder.value

  /**
   * Both maps are empty because the schema declares no FTS shadow tables and no views. The tracker
   * therefore watches only the eight listed names, which must stay in step with the tables made in
   * createAllTables, dropped in dropAllTables and cleared in clearAllTables.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "block_author", "theme", "theme_author",
        "theme_screenshot", "theme_icon", "theme_wallpaper", "theme_widget", "unlock_item")
  }

  /**
   * Builds the SupportSQLiteOpenHelper behind every connection. SQLite's create, upgrade and open
   * events reach RoomOpenHelper, which turns them into calls on the delegate hooks below.
   */
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Schema version 1. Raising it without a matching Migration in the configuration makes Room
    // either fall back to dropAllTables and createAllTables or fail, depending on how the builder
    // was set up.
    val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS on every statement lets this run against a file that already holds some of
        // these tables without an error.
        db.execSQL("CREATE TABLE IF NOT EXISTS `block_author` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `author_id` INTEGER NOT NULL)")
        // AUTOINCREMENT keeps ids from being reused after rows are deleted, because SQLite records
        // the highest id handed out in sqlite_sequence.
        db.execSQL("CREATE TABLE IF NOT EXISTS `theme` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unique_key` TEXT NOT NULL, `category` TEXT NOT NULL, `name` TEXT NOT NULL, `author_id` INTEGER NOT NULL, `create_time` TEXT NOT NULL)")
        // Unique: an insert that repeats an existing unique_key fails unless the statement chooses
        // a conflict resolution such as REPLACE or IGNORE.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_theme_unique_key` ON `theme` (`unique_key`)")
        // A query that filters on name, or on name and category, can use the leftmost columns of
        // either composite index. Only the three-column index also covers author_id.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_theme_name_category` ON `theme` (`name`, `category`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_theme_name_category_author_id` ON `theme` (`name`, `category`, `author_id`)")
        // Unlike the other tables, id here has no AUTOINCREMENT and is declared as a table-level
        // PRIMARY KEY. onValidateSchema still gives it primary-key position 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `theme_author` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `avatar_uri` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `theme_screenshot` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `blur_path` TEXT NOT NULL, `theme_id` INTEGER NOT NULL, `order` INTEGER NOT NULL)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_theme_screenshot_name_theme_id` ON `theme_screenshot` (`name`, `theme_id`)")
        // Only the first five columns are NOT NULL. custom_package, other_json_string and the ten
        // _temp_ and _long_ columns accept NULL, matching their notNull=false entries in
        // onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `theme_icon` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `theme_id` INTEGER NOT NULL, `order` INTEGER NOT NULL, `custom_package` TEXT, `other_json_string` TEXT, `_temp_1` TEXT, `_temp_2` TEXT, `_temp_3` TEXT, `_temp_4` TEXT, `_temp_5` TEXT, `_long_1` INTEGER, `_long_2` INTEGER, `_long_3` INTEGER, `_long_4` INTEGER, `_long_5` INTEGER)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_theme_icon_name_theme_id` ON `theme_icon` (`name`, `theme_id`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `theme_wallpaper` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `theme_id` INTEGER NOT NULL, `order` INTEGER NOT NULL)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_theme_wallpaper_name_theme_id` ON `theme_wallpaper` (`name`, `theme_id`)")
        // config is the only column with a declared default. Its DEFAULT NULL text has to stay in
        // step with the "NULL" default given for it in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `theme_widget` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `size` TEXT NOT NULL, `style` TEXT NOT NULL, `path` TEXT NOT NULL, `config` TEXT DEFAULT NULL, `theme_id` INTEGER NOT NULL, `order` INTEGER NOT NULL)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_theme_widget_name_theme_id` ON `theme_widget` (`name`, `theme_id`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `unlock_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `theme_id` INTEGER NOT NULL, `type` TEXT NOT NULL)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_unlock_item_theme_id_type` ON `unlock_item` (`theme_id`, `type`)")
        // Unique over the whole triple. Rows (key "a", theme 3, type "x") and (key "a", theme 3,
        // type "y") can coexist, but a second ("a", 3, "x") is rejected.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_unlock_item_key_theme_id_type` ON `unlock_item` (`key`, `theme_id`, `type`)")
        // Room's bookkeeping table. The hash written below is the same string passed as the
        // identity hash to RoomOpenHelper. On later opens Room compares the stored value with it
        // to detect a file whose schema differs from this code.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '504abd23cba533568988984e714e570c')")
      }

      // Runs when Room rebuilds the database destructively, after which createAllTables runs
      // again. Every table created there must also be dropped here; otherwise IF NOT EXISTS would
      // leave the old table and its rows in place.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `block_author`")
        db.execSQL("DROP TABLE IF EXISTS `theme`")
        db.execSQL("DROP TABLE IF EXISTS `theme_author`")
        db.execSQL("DROP TABLE IF EXISTS `theme_screenshot`")
        db.execSQL("DROP TABLE IF EXISTS `theme_icon`")
        db.execSQL("DROP TABLE IF EXISTS `theme_wallpaper`")
        db.execSQL("DROP TABLE IF EXISTS `theme_widget`")
        db.execSQL("DROP TABLE IF EXISTS `unlock_item`")
        // The null check covers a database whose configuration carries no callback list.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // only checks that each registered callback is non-null
            _callback.javaClass
          }
        }
      }

      // Runs once, right after createAllTables, on a brand-new file. Unlike onOpen, it forwards no
      // event to the callbacks.
      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // only checks that each registered callback is non-null
            _callback.javaClass
          }
        }
      }

      // Runs on every open, including after creation or migration. The connection is stored and
      // the invalidation tracker initialised on it before any callback's onOpen, so callbacks that
      // query or observe tables find tracking already in place.
      override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
      }

      // Drops Room's FTS content-sync triggers after a migration. The schema declares no FTS
      // tables, so none need recreating afterwards.
      override fun onPostMigrate(db: SupportSQLiteDatabase) {
        androidx.room.util.dropFtsSyncTriggers(db)
      }

      // Checks the eight tables one by one, in creation order, and returns at the first mismatch.
      // The message then names only that table and its entity, followed by the expected TableInfo
      // and what TableInfo.read found on disk. The success result at the end is reached only when
      // all eight match.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsBlockAuthor = HashMap<String, TableInfo.Column>(2)
        // Column arguments are name, SQL type, notNull, position in the primary key (1 for id, 0
        // for columns outside it), default value and origin. Each must agree with the CREATE
        // statement above, or validation fails.
        _columnsBlockAuthor.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBlockAuthor.put("author_id", TableInfo.Column("author_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBlockAuthor = HashSet<TableInfo.ForeignKey>(0)
        val _indicesBlockAuthor = HashSet<TableInfo.Index>(0)
        val _infoBlockAuthor = TableInfo("block_author", _columnsBlockAuthor,
            _foreignKeysBlockAuthor, _indicesBlockAuthor)
        val _existingBlockAuthor = TableInfo.read(db, "block_author")
        // TableInfo equality compares columns, foreign keys and indices. A missing index or a
        // changed nullability is therefore enough to fail, even when the column names match.
        if (!_infoBlockAuthor.equals(_existingBlockAuthor)) {
          return RoomOpenHelper.ValidationResult(false, """
              |block_author(fendedor.ios.widget.topwidgets.data.theme.entity.BlockAuthor).
              | Expected:
              |""".trimMargin() + _infoBlockAuthor + """
              |
              | Found:
              |""".trimMargin() + _existingBlockAuthor)
        }
        val _columnsTheme = HashMap<String, TableInfo.Column>(6)
        _columnsTheme.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("unique_key", TableInfo.Column("unique_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("category", TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("author_id", TableInfo.Column("author_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTheme.put("create_time", TableInfo.Column("create_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTheme = HashSet<TableInfo.ForeignKey>(0)
        // All three theme indices, including the unique one on unique_key, are part of the
        // expected info. Dropping or renaming any of them in createAllTables makes this check
        // fail.
        val _indicesTheme = HashSet<TableInfo.Index>(3)
        _indicesTheme.add(TableInfo.Index("index_theme_unique_key", true, listOf("unique_key"),
            listOf("ASC")))
        _indicesTheme.add(TableInfo.Index("index_theme_name_category", false, listOf("name",
            "category"), listOf("ASC", "ASC")))
        _indicesTheme.add(TableInfo.Index("index_theme_name_category_author_id", false,
            listOf("name", "category", "author_id"), listOf("ASC",
            "ASC", "ASC")))
        val _infoTheme = TableInfo("theme", _columnsTheme, _foreignKeysTheme, _indicesTheme)
        val _existingTheme = TableInfo.read(db, "theme")
        if (!_infoTheme.equals(_existingTheme)) {
          return RoomOpenHelper.ValidationResult(false, """
              |theme(fendedor.ios.widget.topwidgets.data.theme.entity.Theme).
              | Expected:
              |""".trimMargin() + _infoTheme + """
              |
              | Found:
              |""".trimMargin() + _existingTheme)
        }
        val _columnsThemeAuthor = HashMap<String, TableInfo.Column>(3)
        _columnsThemeAuthor.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeAuthor.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeAuthor.put("avatar_uri", TableInfo.Column("avatar_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysThemeAuthor = HashSet<TableInfo.ForeignKey>(0)
        val _indicesThemeAuthor = HashSet<TableInfo.Index>(0)
        val _infoThemeAuthor = TableInfo("theme_author", _columnsThemeAuthor,
            _foreignKeysThemeAuthor, _indicesThemeAuthor)
        val _existingThemeAuthor = TableInfo.read(db, "theme_author")
        if (!_infoThemeAuthor.equals(_existingThemeAuthor)) {
          return RoomOpenHelper.ValidationResult(false, """
              |theme_author(fendedor.ios.widget.topwidgets.data.theme.entity.ThemeAuthor).
              | Expected:
              |""".trimMargin() + _infoThemeAuthor + """
              |
              | Found:
              |""".trimMargin() + _existingThemeAuthor)
        }
        val _columnsThemeScreenshot = HashMap<String, TableInfo.Column>(6)
        _columnsThemeScreenshot.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeScreenshot.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeScreenshot.put("path", TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeScreenshot.put("blur_path", TableInfo.Column("blur_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeScreenshot.put("theme_id", TableInfo.Column("theme_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeScreenshot.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysThemeScreenshot = HashSet<TableInfo.ForeignKey>(0)
        val _indicesThemeScreenshot = HashSet<TableInfo.Index>(1)
        _indicesThemeScreenshot.add(TableInfo.Index("index_theme_screenshot_name_theme_id", false,
            listOf("name", "theme_id"), listOf("ASC", "ASC")))
        val _infoThemeScreenshot = TableInfo("theme_screenshot", _columnsThemeScreenshot,
            _foreignKeysThemeScreenshot, _indicesThemeScreenshot)
        val _existingThemeScreenshot = TableInfo.read(db, "theme_screenshot")
        if (!_infoThemeScreenshot.equals(_existingThemeScreenshot)) {
          return RoomOpenHelper.ValidationResult(false, """
              |theme_screenshot(fendedor.ios.widget.topwidgets.data.theme.entity.ThemeScreenshot).
              | Expected:
              |""".trimMargin() + _infoThemeScreenshot + """
              |
              | Found:
              |""".trimMargin() + _existingThemeScreenshot)
        }
        // Seventeen columns: five required ones plus twelve nullable ones. Each must be listed
        // here, or TableInfo.read reports a column this map lacks and the comparison fails.
        val _columnsThemeIcon = HashMap<String, TableInfo.Column>(17)
        _columnsThemeIcon.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeIcon.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeIcon.put("path", TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeIcon.put("theme_id", TableInfo.Column("theme_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeIcon.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeIcon.put("custom_package", TableInfo.Column("custom_package", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeIcon.put("other_json_string", TableInfo.Column("other_json_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeIcon.put("_temp_1", TableInfo.Column("_temp_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeIcon.put("_temp_2", TableInfo.Column("_temp_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeIcon.put("_temp_3", TableInfo.Column("_temp_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeIcon.put("_temp_4", TableInfo.Column("_temp_4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeIcon.put("_temp_5", TableInfo.Column("_temp_5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeIcon.put("_long_1", TableInfo.Column("_long_1", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeIcon.put("_long_2", TableInfo.Column("_long_2", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeIcon.put("_long_3", TableInfo.Column("_long_3", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeIcon.put("_long_4", TableInfo.Column("_long_4", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeIcon.put("_long_5", TableInfo.Column("_long_5", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysThemeIcon = HashSet<TableInfo.ForeignKey>(0)
        val _indicesThemeIcon = HashSet<TableInfo.Index>(1)
        _indicesThemeIcon.add(TableInfo.Index("index_theme_icon_name_theme_id", false,
            listOf("name", "theme_id"), listOf("ASC", "ASC")))
        val _infoThemeIcon = TableInfo("theme_icon", _columnsThemeIcon, _foreignKeysThemeIcon,
            _indicesThemeIcon)
        val _existingThemeIcon = TableInfo.read(db, "theme_icon")
        if (!_infoThemeIcon.equals(_existingThemeIcon)) {
          return RoomOpenHelper.ValidationResult(false, """
              |theme_icon(fendedor.ios.widget.topwidgets.data.theme.entity.ThemeIcon).
              | Expected:
              |""".trimMargin() + _infoThemeIcon + """
              |
              | Found:
              |""".trimMargin() + _existingThemeIcon)
        }
        val _columnsThemeWallpaper = HashMap<String, TableInfo.Column>(5)
        _columnsThemeWallpaper.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeWallpaper.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeWallpaper.put("path", TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeWallpaper.put("theme_id", TableInfo.Column("theme_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeWallpaper.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysThemeWallpaper = HashSet<TableInfo.ForeignKey>(0)
        val _indicesThemeWallpaper = HashSet<TableInfo.Index>(1)
        _indicesThemeWallpaper.add(TableInfo.Index("index_theme_wallpaper_name_theme_id", false,
            listOf("name", "theme_id"), listOf("ASC", "ASC")))
        val _infoThemeWallpaper = TableInfo("theme_wallpaper", _columnsThemeWallpaper,
            _foreignKeysThemeWallpaper, _indicesThemeWallpaper)
        val _existingThemeWallpaper = TableInfo.read(db, "theme_wallpaper")
        if (!_infoThemeWallpaper.equals(_existingThemeWallpaper)) {
          return RoomOpenHelper.ValidationResult(false, """
              |theme_wallpaper(fendedor.ios.widget.topwidgets.data.theme.entity.ThemeWallpaper).
              | Expected:
              |""".trimMargin() + _infoThemeWallpaper + """
              |
              | Found:
              |""".trimMargin() + _existingThemeWallpaper)
        }
        val _columnsThemeWidget = HashMap<String, TableInfo.Column>(9)
        _columnsThemeWidget.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeWidget.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeWidget.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeWidget.put("size", TableInfo.Column("size", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeWidget.put("style", TableInfo.Column("style", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeWidget.put("path", TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The default is the string "NULL", the SQL text of DEFAULT NULL, not a Kotlin null.
        // Passing null would describe a column with no default at all.
        _columnsThemeWidget.put("config", TableInfo.Column("config", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeWidget.put("theme_id", TableInfo.Column("theme_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeWidget.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysThemeWidget = HashSet<TableInfo.ForeignKey>(0)
        val _indicesThemeWidget = HashSet<TableInfo.Index>(1)
        _indicesThemeWidget.add(TableInfo.Index("index_theme_widget_name_theme_id", false,
            listOf("name", "theme_id"), listOf("ASC", "ASC")))
        val _infoThemeWidget = TableInfo("theme_widget", _columnsThemeWidget,
            _foreignKeysThemeWidget, _indicesThemeWidget)
        val _existingThemeWidget = TableInfo.read(db, "theme_widget")
        if (!_infoThemeWidget.equals(_existingThemeWidget)) {
          return RoomOpenHelper.ValidationResult(false, """
              |theme_widget(fendedor.ios.widget.topwidgets.data.theme.entity.ThemeWidget).
              | Expected:
              |""".trimMargin() + _infoThemeWidget + """
              |
              | Found:
              |""".trimMargin() + _existingThemeWidget)
        }
        val _columnsUnlockItem = HashMap<String, TableInfo.Column>(4)
        _columnsUnlockItem.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUnlockItem.put("key", TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUnlockItem.put("theme_id", TableInfo.Column("theme_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUnlockItem.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUnlockItem = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUnlockItem = HashSet<TableInfo.Index>(2)
        _indicesUnlockItem.add(TableInfo.Index("index_unlock_item_theme_id_type", false,
            listOf("theme_id", "type"), listOf("ASC",
            "ASC")))
        // The unique flag true mirrors the UNIQUE INDEX in createAllTables. The non-unique
        // (theme_id, type) index above is compared as a separate entry.
        _indicesUnlockItem.add(TableInfo.Index("index_unlock_item_key_theme_id_type", true,
            listOf("key", "theme_id", "type"), listOf("ASC",
            "ASC", "ASC")))
        val _infoUnlockItem = TableInfo("unlock_item", _columnsUnlockItem, _foreignKeysUnlockItem,
            _indicesUnlockItem)
        val _existingUnlockItem = TableInfo.read(db, "unlock_item")
        if (!_infoUnlockItem.equals(_existingUnlockItem)) {
          return RoomOpenHelper.ValidationResult(false, """
              |unlock_item(fendedor.ios.widget.topwidgets.data.theme.entity.UnlockItem).
              | Expected:
              |""".trimMargin() + _infoUnlockItem + """
              |
              | Found:
              |""".trimMargin() + _existingUnlockItem)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "504abd23cba533568988984e714e570c", "cd12be893f040bec089f8af036ac473d")
    // Takes the context and file name from the Room configuration. The callback is the
    // RoomOpenHelper built above, which is how the delegate hooks get invoked.
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build()
    // The !! throws NullPointerException if the configuration carries no open-helper factory.
    // Otherwise that factory decides how connections are actually opened.
    return config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
  }

  /**
   * There are no automatic migrations, so the supplied specs map is ignored and an empty list is
   * returned. Version changes depend on migrations given to the builder.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = ArrayList<Migration>()

  /**
   * Always empty, so no AutoMigrationSpec is required by this database.
   */
  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()

  /**
   * Maps each DAO interface this database exposes to the type converters it needs. Every list is
   * empty, so none of the nine DAOs needs a converter and Room has nothing to supply for them.
   */
  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(BlockAuthorDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(ThemeAuthorDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(ThemeDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(ThemeScreenshotDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(ThemeWallpaperDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(ThemeIconDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(WidgetDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(UnlockItemDao::class.java, emptyList<Class<*>>())
    // theme.data.ThemeDao is a separate key from the ThemeDao imported from app.theme.dao, so both
    // appear in the map.
    _typeConvertersMap.put(theme.data.ThemeDao::class.java, emptyList<Class<*>>())
    return _typeConvertersMap
  }

  /**
   * Empties all eight tables in one transaction, so either every DELETE takes effect or none does.
   * The finally block ends the transaction even if a DELETE throws.
   */
  override fun clearAllTables() {
    // The writable connection is taken before the transaction so that the checkpoint and VACUUM
    // below can run on it after endTransaction.
    val _db = openHelper.writableDatabase
    try {
      beginTransaction()
      for (table in listOf("block_author", "theme", "theme_author", "theme_screenshot", "theme_icon",
          "theme_wallpaper", "theme_widget", "unlock_item")) {
        // DELETE FROM removes rows but keeps each table's AUTOINCREMENT counter in
        // sqlite_sequence. After clearing a theme table whose highest id was 10, the next insert
        // gets id 11, not 1.
        _db.execSQL("DELETE FROM `$table`")
      }
      // Without this mark, endTransaction rolls all the deletes back.
      setTransactionSuccessful()
    } finally {
      endTransaction()
      // A full WAL checkpoint first copies logged changes into the main file, so the VACUUM that
      // follows can shrink it. The cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction, so it is skipped when this method was called
      // within an outer transaction still open on the connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Reads themeDaoHolder, which holds a BlockAuthorDaoImpl built on the first call.
   */
  override fun getBlockAuthorDao(): BlockAuthorDao = themeDaoHolder.value

  /**
   * Backed by blockAuthorDaoHolder, which holds a ThemeAuthorDaoImpl.
   */
  override fun getThemeAuthorDao(): ThemeAuthorDao = blockAuthorDaoHolder.value

  /**
   * Returns the app.theme.dao ThemeDaoImpl held by themeAuthorDaoHolder, not the theme.data one
   * behind getThemeDataDao.
   */
  override fun getThemeDao(): ThemeDao = themeAuthorDaoHolder.value

  /**
   * Backed by unlockItemDaoHolder, which holds a ThemeScreenshotDaoImpl.
   */
  override fun getThemeScreenshotDao(): ThemeScreenshotDao = unlockItemDaoHolder.value

  /**
   * Backed by themeScreenshotDaoHolder, which holds an UnlockItemDaoImpl.
   */
  override fun getUnlockItemDao(): UnlockItemDao = themeScreenshotDaoHolder.value

  override fun getThemeIconDao(): ThemeIconDao = themeIconDaoHolder.value

  /**
   * Backed by themeWallpaperDaoHolder, which holds a WidgetDao_Impl.
   */
  override fun getWidgetDao(): WidgetDao = themeWallpaperDaoHolder.value

  override fun getThemeDataDao(): theme.data.ThemeDao =
      themeDaoHolder2.value
}
