/*
 * Opens and checks the SQLite database behind WidgetRepo with the Room library, and hands out its
 * three DAOs. Room calls createOpenHelper to get a helper for the tables my_widget, app_widget and
 * weather_info at schema version 2. The helper's callback creates the tables on first open and
 * drops them on a destructive migration. After a migration it checks the live columns against the
 * expected ones, and on each open it sets up the invalidation tracker before the app's own
 * callbacks run. createInvalidationTracker names the same three tables, so observers hear of
 * changes to them, and each DAO is built on first request and then reused.
 */
package fendedor.ios.widget.topwidgets.data.widget

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.weather2.AppWidgetDao
import app.weather2.AppWidgetDao2
import app.weather2.AppWidgetDaoImpl
import app.weather2.WeatherInfoDao
import app.weather2.WeatherInfoDaoImpl
import app.weather2.WidgetDaoImpl

/**
 * The Room database for widgets and weather, with its schema and DAOs. The three table names here
 * must match those used in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and the parent's clearAllTables, or clearing and change tracking will
 * miss a table.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "DEPRECATION_ERROR", "RedundantSuppression")
class WidgetRepo_Impl : WidgetRepo() {
  /**
   * Kotlin's default lazy is synchronized, so each DAO is built only once, on the first call to
   * myWidgetDao(), even when several threads ask at the same time. The same instance is then
   * returned for the life of this database. WidgetRepo's myWidgetDao property reads through this
   * too.
   */
  private val myWidgetDaoProvider: Lazy<AppWidgetDao2> = lazy {
    WidgetDaoImpl(this@WidgetRepo_Impl)
  }

  /**
   * Built once, on first use, like the DAO above. WidgetRepo.getAllAppWidgetIds calls
   * appWidgetDao() once per widget id, so it reuses this one instance.
   */
  private val appWidgetDaoProvider: Lazy<AppWidgetDao> = lazy {
    AppWidgetDaoImpl(this@WidgetRepo_Impl)
  }

  /**
   * Built once, on first use, like the DAOs above.
   */
  private val weatherInfoDaoProvider: Lazy<WeatherInfoDao> = lazy {
    WeatherInfoDaoImpl(this@WidgetRepo_Impl)
  }

  /**
   * Room calls this while building the database. The RoomOpenHelper callback does the work when
   * the file is first created, upgraded or opened: it runs the migrations from config or falls
   * back to dropAllTables plus createAllTables. It also compares the stored identity hash with the
   * first hash string passed below.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration):
      SupportSQLiteOpenHelper {
    // The 2 given to Delegate is the schema version. Raising it without a matching migration in
    // config makes an existing file go through the upgrade path.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(2) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // The DDL text must give exactly the columns, types, NOT NULL flags and defaults that
        // onValidateSchema expects. For example, `name` is declared with DEFAULT NULL, which is
        // why its expected Column has default "NULL". Any drift fails validation after a
        // migration.
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_widget` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT DEFAULT NULL, `type` TEXT NOT NULL, `style` TEXT NOT NULL, `size` TEXT NOT NULL, `interact_time` TEXT, `extra_data` TEXT DEFAULT NULL, `other_json_string` TEXT, `_temp_1` TEXT, `_temp_2` TEXT, `_temp_3` TEXT, `_temp_4` TEXT, `_temp_5` TEXT, `_long_1` INTEGER, `_long_2` INTEGER, `_long_3` INTEGER, `_long_4` INTEGER, `_long_5` INTEGER, `is_deleted` INTEGER NOT NULL, `create_time` TEXT, `update_time` TEXT, `deleted_time` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_widget` (`id` INTEGER NOT NULL, `my_widget_id` INTEGER DEFAULT NULL, `other_json_string` TEXT, `_temp_1` TEXT, `_temp_2` TEXT, `_temp_3` TEXT, `_temp_4` TEXT, `_temp_5` TEXT, `_long_1` INTEGER, `_long_2` INTEGER, `_long_3` INTEGER, `_long_4` INTEGER, `_long_5` INTEGER, `is_deleted` INTEGER NOT NULL, `create_time` TEXT, `update_time` TEXT, `deleted_time` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `weather_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `city_id` INTEGER NOT NULL, `extra_data` TEXT NOT NULL, `is_mocked` INTEGER NOT NULL, `other_json_string` TEXT, `_temp_1` TEXT, `_temp_2` TEXT, `_temp_3` TEXT, `_temp_4` TEXT, `_temp_5` TEXT, `_long_1` INTEGER, `_long_2` INTEGER, `_long_3` INTEGER, `_long_4` INTEGER, `_long_5` INTEGER, `is_deleted` INTEGER NOT NULL, `create_time` TEXT, `update_time` TEXT, `deleted_time` TEXT)")
        // Room keeps its identity hash in row 42 of this table. INSERT OR REPLACE lets a rerun
        // overwrite that row instead of adding a second one. The value must stay equal to the
        // first hash string passed to RoomOpenHelper below, or opening the file fails the identity
        // check.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '53509859e2bd523e9e96f2261bb62159')")
      }

      // Used on the destructive path, when no migration covers the version change. All three
      // tables and their data are lost. Registered callbacks are told only after the drops, so
      // they see the empty schema.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `my_widget`")
        db.execSQL("DROP TABLE IF EXISTS `app_widget`")
        db.execSQL("DROP TABLE IF EXISTS `weather_info`")
        // mCallbacks is null when no callbacks were added on the builder, so the loop is skipped
        // rather than failing.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs after createAllTables on a brand new file. Registered callbacks can therefore seed
      // rows into tables that already exist.
      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // The order matters here. mDatabase is stored, and the invalidation tracker is set up on
      // this connection, before any callback runs. A callback that queries or observes tables
      // during onOpen then works against a ready database.
      override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Nothing is needed before migrations run, so this is left empty.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
      }

      // Removes the sync triggers Room uses for FTS tables. None of the three tables here is an
      // FTS table.
      override fun onPostMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Room calls this to check the live schema against the expected one, as after migrations. It
      // rebuilds the expected TableInfo of each table, reads the real one with TableInfo.read, and
      // returns false with an "Expected / Found" message at the first table that differs. Room
      // then refuses to open the database.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The capacity 22 equals the number of columns put below: id, name, type, style, size,
        // interact_time, extra_data, other_json_string, five _temp, five _long, is_deleted and the
        // three time columns. Column arguments are name, SQL type, not-null, primary key position
        // (1 only for id) and default text.
        val _columnsMyWidget: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(22)
        _columnsMyWidget.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyWidget.put("name", TableInfo.Column("name", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY))
        _columnsMyWidget.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyWidget.put("style", TableInfo.Column("style", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyWidget.put("size", TableInfo.Column("size", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyWidget.put("interact_time", TableInfo.Column("interact_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyWidget.put("extra_data", TableInfo.Column("extra_data", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY))
        _columnsMyWidget.put("other_json_string", TableInfo.Column("other_json_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyWidget.put("_temp_1", TableInfo.Column("_temp_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyWidget.put("_temp_2", TableInfo.Column("_temp_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyWidget.put("_temp_3", TableInfo.Column("_temp_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyWidget.put("_temp_4", TableInfo.Column("_temp_4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyWidget.put("_temp_5", TableInfo.Column("_temp_5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyWidget.put("_long_1", TableInfo.Column("_long_1", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyWidget.put("_long_2", TableInfo.Column("_long_2", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyWidget.put("_long_3", TableInfo.Column("_long_3", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyWidget.put("_long_4", TableInfo.Column("_long_4", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyWidget.put("_long_5", TableInfo.Column("_long_5", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyWidget.put("is_deleted", TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyWidget.put("create_time", TableInfo.Column("create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyWidget.put("update_time", TableInfo.Column("update_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyWidget.put("deleted_time", TableInfo.Column("deleted_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The DDL declares no foreign keys or indices, so empty sets are expected. Adding one to
        // the table without adding it here makes validation fail.
        val _foreignKeysMyWidget: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMyWidget: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoMyWidget: TableInfo = TableInfo("my_widget", _columnsMyWidget, _foreignKeysMyWidget, _indicesMyWidget)
        val _existingMyWidget: TableInfo = TableInfo.read(db, "my_widget")
        // The comparison uses TableInfo equality, so a missing column, a changed type or a changed
        // NOT NULL flag makes the tables unequal. The result names the first table that differs;
        // later tables are not checked.
        if (!_infoMyWidget.equals(_existingMyWidget)) {
          return RoomOpenHelper.ValidationResult(false,
              "my_widget(fendedor.ios.widget.topwidgets.data.widget.entity.MyWidget).\n Expected:\n"
              + _infoMyWidget + "\n Found:\n" + _existingMyWidget)
        }
        // 17 columns. id is the INTEGER primary key with no AUTOINCREMENT, so rows are keyed by
        // the id written to them. my_widget_id is nullable with default NULL, which lets a row
        // exist unbound; WidgetRepo.getAllAppWidgetIds skips such rows.
        val _columnsAppWidget: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(17)
        _columnsAppWidget.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppWidget.put("my_widget_id", TableInfo.Column("my_widget_id", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY))
        _columnsAppWidget.put("other_json_string", TableInfo.Column("other_json_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppWidget.put("_temp_1", TableInfo.Column("_temp_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppWidget.put("_temp_2", TableInfo.Column("_temp_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppWidget.put("_temp_3", TableInfo.Column("_temp_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppWidget.put("_temp_4", TableInfo.Column("_temp_4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppWidget.put("_temp_5", TableInfo.Column("_temp_5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppWidget.put("_long_1", TableInfo.Column("_long_1", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppWidget.put("_long_2", TableInfo.Column("_long_2", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppWidget.put("_long_3", TableInfo.Column("_long_3", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppWidget.put("_long_4", TableInfo.Column("_long_4", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppWidget.put("_long_5", TableInfo.Column("_long_5", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppWidget.put("is_deleted", TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppWidget.put("create_time", TableInfo.Column("create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppWidget.put("update_time", TableInfo.Column("update_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppWidget.put("deleted_time", TableInfo.Column("deleted_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAppWidget: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAppWidget: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAppWidget: TableInfo = TableInfo("app_widget", _columnsAppWidget, _foreignKeysAppWidget, _indicesAppWidget)
        val _existingAppWidget: TableInfo = TableInfo.read(db, "app_widget")
        if (!_infoAppWidget.equals(_existingAppWidget)) {
          return RoomOpenHelper.ValidationResult(false,
              "app_widget(fendedor.ios.widget.topwidgets.data.widget.entity.AppWidget).\n Expected:\n"
              + _infoAppWidget + "\n Found:\n" + _existingAppWidget)
        }
        // 19 columns. Unlike the other two tables, city_id, extra_data and is_mocked are NOT NULL
        // with no default, so every insert must supply them.
        val _columnsWeatherInfo: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(19)
        _columnsWeatherInfo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherInfo.put("city_id", TableInfo.Column("city_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherInfo.put("extra_data", TableInfo.Column("extra_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherInfo.put("is_mocked", TableInfo.Column("is_mocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherInfo.put("other_json_string", TableInfo.Column("other_json_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherInfo.put("_temp_1", TableInfo.Column("_temp_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherInfo.put("_temp_2", TableInfo.Column("_temp_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherInfo.put("_temp_3", TableInfo.Column("_temp_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherInfo.put("_temp_4", TableInfo.Column("_temp_4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherInfo.put("_temp_5", TableInfo.Column("_temp_5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherInfo.put("_long_1", TableInfo.Column("_long_1", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherInfo.put("_long_2", TableInfo.Column("_long_2", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherInfo.put("_long_3", TableInfo.Column("_long_3", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherInfo.put("_long_4", TableInfo.Column("_long_4", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherInfo.put("_long_5", TableInfo.Column("_long_5", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherInfo.put("is_deleted", TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherInfo.put("create_time", TableInfo.Column("create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherInfo.put("update_time", TableInfo.Column("update_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherInfo.put("deleted_time", TableInfo.Column("deleted_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWeatherInfo: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesWeatherInfo: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoWeatherInfo: TableInfo = TableInfo("weather_info", _columnsWeatherInfo, _foreignKeysWeatherInfo, _indicesWeatherInfo)
        val _existingWeatherInfo: TableInfo = TableInfo.read(db, "weather_info")
        if (!_infoWeatherInfo.equals(_existingWeatherInfo)) {
          return RoomOpenHelper.ValidationResult(false,
              "weather_info(fendedor.ios.widget.topwidgets.data.widget.entity.WeatherInfoEntity).\n Expected:\n"
              + _infoWeatherInfo + "\n Found:\n" + _existingWeatherInfo)
        }
        // All three tables matched. A true result with a null message lets the open or migration
        // go on.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "53509859e2bd523e9e96f2261bb62159", "e089d34b0ea959996cdc89b2cbd34314")
    // Builds the open-helper configuration from the builder's context, file name and the callback
    // above, so all create, upgrade and open events go through the RoomOpenHelper.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The !! throws a NullPointerException if the config has no open-helper factory.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  /**
   * No shadow tables and no views exist, so both maps are empty. The tracker watches the three
   * named tables, and a write to any of them notifies observers of queries that read it.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "my_widget","app_widget","weather_info")
  }

  /**
   * Each DAO is mapped to an empty list, meaning none of them needs a type converter. Room checks
   * this map against the converters given on the builder.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(AppWidgetDao2::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(AppWidgetDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(WeatherInfoDao::class.java, emptyList<Class<*>>())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are required, so Room expects none to be supplied on the builder.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no automatic migrations, so moving between schema versions relies on the migrations or
   * fallback set in the builder config.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = java.util.ArrayList()
    return _autoMigrations
  }

  /**
   * These overrides satisfy the abstract methods of WidgetRepo. They return the lazily built
   * instances, so repeated calls get the same object.
   */
  override fun myWidgetDao(): AppWidgetDao2 = myWidgetDaoProvider.value

  override fun appWidgetDao(): AppWidgetDao = appWidgetDaoProvider.value

  override fun weatherInfoDao(): WeatherInfoDao = weatherInfoDaoProvider.value
}
