/*
 * Defines the concrete database behind WidgetRepo with three tables, my_widget, app_widget and
 * weather_info, each carrying the same block of spare _temp_N and _long_N columns plus soft-delete
 * and timestamp columns. createOpenHelper gives RoomOpenHelper a delegate that creates or drops
 * the tables, checks an opened database against the expected column layout, and passes create,
 * open and destructive-migration events on to the registered callbacks. createInvalidationTracker
 * names the same three tables so that changes to them can be observed. Each DAO getter builds its
 * implementation on first use, passing this database, and caches it in a volatile field.
 */
package fendedor.ios.widget.topwidgets.data;

import androidx.annotation.NonNull;

import bd.DBUtil;

import h6.DatabaseConfiguration;
import h6.InvalidationTracker;
import h6.RoomDatabase;
import h6.RoomOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import i6.Migration;
import j6.TableInfo;
import l6.SupportSQLiteOpenHelper;
import m6.SupportSQLiteDatabase;
import w7.CacheDao;
import w7.CacheDao_Impl;
import w7.PreferencesDao;
import w7.PreferencesDao_Impl;
import w7.WidgetDao;
import w7.WidgetDao_Impl;

public final class WidgetRepo_Impl extends WidgetRepo {
  /**
   * Null until getPreferences first runs; volatile so that the getter's unlocked null check sees
   * only a fully constructed instance.
   */
  public volatile PreferencesDao_Impl _preferencesDao;

  /**
   * Null until getCache first runs; it follows the same publication rule as the other DAO fields.
   */
  public volatile CacheDao_Impl _cacheDao;

  /**
   * Null until getWidgetDao first runs; it follows the same publication rule as the other DAO
   * fields.
   */
  public volatile WidgetDao_Impl _widgetDao;

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because none of the tracked names is a view or has shadow tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table list must match the tables that createAllTables makes; a table left out here would
    // not trigger change notifications for observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "my_widget","app_widget","weather_info");
  }

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate decides the schema work, and the two strings after it are handed to
    // RoomOpenHelper for its identity check; the first is the same value written into
    // room_master_table below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id is AUTOINCREMENT, so SQLite never reuses a deleted row's id; name and extra_data
        // carry DEFAULT NULL, which the validator expects as the literal default "NULL".
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_widget` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT DEFAULT NULL, `type` TEXT NOT NULL, `style` TEXT NOT NULL, `size` TEXT NOT NULL, `interact_time` TEXT, `extra_data` TEXT DEFAULT NULL, `other_json_string` TEXT, `_temp_1` TEXT, `_temp_2` TEXT, `_temp_3` TEXT, `_temp_4` TEXT, `_temp_5` TEXT, `_long_1` INTEGER, `_long_2` INTEGER, `_long_3` INTEGER, `_long_4` INTEGER, `_long_5` INTEGER, `is_deleted` INTEGER NOT NULL, `create_time` TEXT, `update_time` TEXT, `deleted_time` TEXT)");
        // Unlike the other two tables, id has no AUTOINCREMENT, and my_widget_id is a plain column
        // with no foreign key, so nothing here ties it to my_widget rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_widget` (`id` INTEGER NOT NULL, `my_widget_id` INTEGER DEFAULT NULL, `other_json_string` TEXT, `_temp_1` TEXT, `_temp_2` TEXT, `_temp_3` TEXT, `_temp_4` TEXT, `_temp_5` TEXT, `_long_1` INTEGER, `_long_2` INTEGER, `_long_3` INTEGER, `_long_4` INTEGER, `_long_5` INTEGER, `is_deleted` INTEGER NOT NULL, `create_time` TEXT, `update_time` TEXT, `deleted_time` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `weather_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `city_id` INTEGER NOT NULL, `extra_data` TEXT NOT NULL, `is_mocked` INTEGER NOT NULL, `other_json_string` TEXT, `_temp_1` TEXT, `_temp_2` TEXT, `_temp_3` TEXT, `_temp_4` TEXT, `_temp_5` TEXT, `_long_1` INTEGER, `_long_2` INTEGER, `_long_3` INTEGER, `_long_4` INTEGER, `_long_5` INTEGER, `is_deleted` INTEGER NOT NULL, `create_time` TEXT, `update_time` TEXT, `deleted_time` TEXT)");
        // Both statements run on every create, so a fresh database always holds the identity row
        // that RoomOpenHelper compares on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under key 42 even if this runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '53509859e2bd523e9e96f2261bb62159')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the three data tables are dropped; room_master_table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `my_widget`");
        db.execSQL("DROP TABLE IF EXISTS `app_widget`");
        db.execSQL("DROP TABLE IF EXISTS `weather_info`");
        // Callbacks learn of the destructive migration only after all three drops have run.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs after the tables are created, so callbacks can seed rows into them.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is assigned before internalInitialize and before the callbacks, so code
        // reached from either already sees the open database.
        mDatabase = db;
        internalInitialize(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate() {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs once a migration completes and removes any FTS sync triggers that remain in the
        // database.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares the expected layout of each table with what the database holds, in the order
      // my_widget, app_widget, weather_info, and stops at the first table that differs.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Column arguments: primary key position, created-from, name, type, default value, not null
        final HashMap<String, TableInfo.Column> _columnsMyWidget = new HashMap<String, TableInfo.Column>(22);
        // A primary key position of 1 marks id as the first and only key column; every other
        // column uses 0.
        _columnsMyWidget.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", null, true));
        // The default "NULL" here has to match the DEFAULT NULL clause in the CREATE statement; if
        // the clause is dropped, the live default reads as absent and validation fails on this
        // table.
        _columnsMyWidget.put("name", new TableInfo.Column(0, 1, "name", "TEXT", "NULL", false));
        _columnsMyWidget.put("type", new TableInfo.Column(0, 1, "type", "TEXT", null, true));
        _columnsMyWidget.put("style", new TableInfo.Column(0, 1, "style", "TEXT", null, true));
        _columnsMyWidget.put("size", new TableInfo.Column(0, 1, "size", "TEXT", null, true));
        // Java null means no DEFAULT clause, which differs from the string "NULL" used for name.
        _columnsMyWidget.put("interact_time", new TableInfo.Column(0, 1, "interact_time", "TEXT", null, false));
        _columnsMyWidget.put("extra_data", new TableInfo.Column(0, 1, "extra_data", "TEXT", "NULL", false));
        _columnsMyWidget.put("other_json_string", new TableInfo.Column(0, 1, "other_json_string", "TEXT", null, false));
        _columnsMyWidget.put("_temp_1", new TableInfo.Column(0, 1, "_temp_1", "TEXT", null, false));
        _columnsMyWidget.put("_temp_2", new TableInfo.Column(0, 1, "_temp_2", "TEXT", null, false));
        _columnsMyWidget.put("_temp_3", new TableInfo.Column(0, 1, "_temp_3", "TEXT", null, false));
        _columnsMyWidget.put("_temp_4", new TableInfo.Column(0, 1, "_temp_4", "TEXT", null, false));
        _columnsMyWidget.put("_temp_5", new TableInfo.Column(0, 1, "_temp_5", "TEXT", null, false));
        _columnsMyWidget.put("_long_1", new TableInfo.Column(0, 1, "_long_1", "INTEGER", null, false));
        _columnsMyWidget.put("_long_2", new TableInfo.Column(0, 1, "_long_2", "INTEGER", null, false));
        _columnsMyWidget.put("_long_3", new TableInfo.Column(0, 1, "_long_3", "INTEGER", null, false));
        _columnsMyWidget.put("_long_4", new TableInfo.Column(0, 1, "_long_4", "INTEGER", null, false));
        _columnsMyWidget.put("_long_5", new TableInfo.Column(0, 1, "_long_5", "INTEGER", null, false));
        _columnsMyWidget.put("is_deleted", new TableInfo.Column(0, 1, "is_deleted", "INTEGER", null, true));
        _columnsMyWidget.put("create_time", new TableInfo.Column(0, 1, "create_time", "TEXT", null, false));
        _columnsMyWidget.put("update_time", new TableInfo.Column(0, 1, "update_time", "TEXT", null, false));
        _columnsMyWidget.put("deleted_time", new TableInfo.Column(0, 1, "deleted_time", "TEXT", null, false));
        // Empty foreign-key and index sets mean the live table must have none; an added index
        // would count as a mismatch.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyWidget = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyWidget = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyWidget = new TableInfo("my_widget", _columnsMyWidget, _foreignKeysMyWidget, _indicesMyWidget);
        // Reads the columns, keys and indices that the opened database actually has for this
        // table.
        final TableInfo _existingMyWidget = TableInfo.read(db, "my_widget");
        // On a mismatch the result carries both the expected and the found description, and the
        // later tables are not checked at all.
        if (!_infoMyWidget.equals(_existingMyWidget)) {
          return new RoomOpenHelper.ValidationResult("my_widget(fendedor.ios.widget.topwidgets.data.entity.MyWidget).\n"
                  + " Expected:\n" + _infoMyWidget + "\n"
                  + " Found:\n" + _existingMyWidget, false);
        }
        // app_widget is expected to hold 17 columns, with no own-data fields apart from id and
        // my_widget_id.
        final HashMap<String, TableInfo.Column> _columnsAppWidget = new HashMap<String, TableInfo.Column>(17);
        _columnsAppWidget.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", null, true));
        // Like name in my_widget, this nullable column keeps the literal default "NULL" taken from
        // its CREATE statement.
        _columnsAppWidget.put("my_widget_id", new TableInfo.Column(0, 1, "my_widget_id", "INTEGER", "NULL", false));
        _columnsAppWidget.put("other_json_string", new TableInfo.Column(0, 1, "other_json_string", "TEXT", null, false));
        _columnsAppWidget.put("_temp_1", new TableInfo.Column(0, 1, "_temp_1", "TEXT", null, false));
        _columnsAppWidget.put("_temp_2", new TableInfo.Column(0, 1, "_temp_2", "TEXT", null, false));
        _columnsAppWidget.put("_temp_3", new TableInfo.Column(0, 1, "_temp_3", "TEXT", null, false));
        _columnsAppWidget.put("_temp_4", new TableInfo.Column(0, 1, "_temp_4", "TEXT", null, false));
        _columnsAppWidget.put("_temp_5", new TableInfo.Column(0, 1, "_temp_5", "TEXT", null, false));
        _columnsAppWidget.put("_long_1", new TableInfo.Column(0, 1, "_long_1", "INTEGER", null, false));
        _columnsAppWidget.put("_long_2", new TableInfo.Column(0, 1, "_long_2", "INTEGER", null, false));
        _columnsAppWidget.put("_long_3", new TableInfo.Column(0, 1, "_long_3", "INTEGER", null, false));
        _columnsAppWidget.put("_long_4", new TableInfo.Column(0, 1, "_long_4", "INTEGER", null, false));
        _columnsAppWidget.put("_long_5", new TableInfo.Column(0, 1, "_long_5", "INTEGER", null, false));
        _columnsAppWidget.put("is_deleted", new TableInfo.Column(0, 1, "is_deleted", "INTEGER", null, true));
        _columnsAppWidget.put("create_time", new TableInfo.Column(0, 1, "create_time", "TEXT", null, false));
        _columnsAppWidget.put("update_time", new TableInfo.Column(0, 1, "update_time", "TEXT", null, false));
        _columnsAppWidget.put("deleted_time", new TableInfo.Column(0, 1, "deleted_time", "TEXT", null, false));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppWidget = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppWidget = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppWidget = new TableInfo("app_widget", _columnsAppWidget, _foreignKeysAppWidget, _indicesAppWidget);
        final TableInfo _existingAppWidget = TableInfo.read(db, "app_widget");
        if (!_infoAppWidget.equals(_existingAppWidget)) {
          return new RoomOpenHelper.ValidationResult("app_widget(fendedor.ios.widget.topwidgets.data.entity.AppWidget).\n"
                  + " Expected:\n" + _infoAppWidget + "\n"
                  + " Found:\n" + _existingAppWidget, false);
        }
        // weather_info is expected to hold 19 columns: four of its own plus the shared spare and
        // bookkeeping block.
        final HashMap<String, TableInfo.Column> _columnsWeatherInfo = new HashMap<String, TableInfo.Column>(19);
        _columnsWeatherInfo.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", null, true));
        _columnsWeatherInfo.put("city_id", new TableInfo.Column(0, 1, "city_id", "INTEGER", null, true));
        // extra_data is NOT NULL with no default here, while the column of the same name in
        // my_widget is nullable with default "NULL".
        _columnsWeatherInfo.put("extra_data", new TableInfo.Column(0, 1, "extra_data", "TEXT", null, true));
        _columnsWeatherInfo.put("is_mocked", new TableInfo.Column(0, 1, "is_mocked", "INTEGER", null, true));
        _columnsWeatherInfo.put("other_json_string", new TableInfo.Column(0, 1, "other_json_string", "TEXT", null, false));
        _columnsWeatherInfo.put("_temp_1", new TableInfo.Column(0, 1, "_temp_1", "TEXT", null, false));
        _columnsWeatherInfo.put("_temp_2", new TableInfo.Column(0, 1, "_temp_2", "TEXT", null, false));
        _columnsWeatherInfo.put("_temp_3", new TableInfo.Column(0, 1, "_temp_3", "TEXT", null, false));
        _columnsWeatherInfo.put("_temp_4", new TableInfo.Column(0, 1, "_temp_4", "TEXT", null, false));
        _columnsWeatherInfo.put("_temp_5", new TableInfo.Column(0, 1, "_temp_5", "TEXT", null, false));
        _columnsWeatherInfo.put("_long_1", new TableInfo.Column(0, 1, "_long_1", "INTEGER", null, false));
        _columnsWeatherInfo.put("_long_2", new TableInfo.Column(0, 1, "_long_2", "INTEGER", null, false));
        _columnsWeatherInfo.put("_long_3", new TableInfo.Column(0, 1, "_long_3", "INTEGER", null, false));
        _columnsWeatherInfo.put("_long_4", new TableInfo.Column(0, 1, "_long_4", "INTEGER", null, false));
        _columnsWeatherInfo.put("_long_5", new TableInfo.Column(0, 1, "_long_5", "INTEGER", null, false));
        _columnsWeatherInfo.put("is_deleted", new TableInfo.Column(0, 1, "is_deleted", "INTEGER", null, true));
        _columnsWeatherInfo.put("create_time", new TableInfo.Column(0, 1, "create_time", "TEXT", null, false));
        _columnsWeatherInfo.put("update_time", new TableInfo.Column(0, 1, "update_time", "TEXT", null, false));
        _columnsWeatherInfo.put("deleted_time", new TableInfo.Column(0, 1, "deleted_time", "TEXT", null, false));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeatherInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeatherInfo = new TableInfo("weather_info", _columnsWeatherInfo, _foreignKeysWeatherInfo, _indicesWeatherInfo);
        final TableInfo _existingWeatherInfo = TableInfo.read(db, "weather_info");
        if (!_infoWeatherInfo.equals(_existingWeatherInfo)) {
          return new RoomOpenHelper.ValidationResult("weather_info(fendedor.ios.widget.topwidgets.data.entity.WeatherInfoEntity).\n"
                  + " Expected:\n" + _infoWeatherInfo + "\n"
                  + " Found:\n" + _existingWeatherInfo, false);
        }
        // Reached only when all three tables match; a null message with true means the schema is
        // valid.
        return new RoomOpenHelper.ValidationResult(null, true);
      }
    }, "53509859e2bd523e9e96f2261bb62159", "e089d34b0ea959996cdc89b2cbd34314");
    // The helper configuration takes the context and database name from the caller's configuration
    // and adds the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback);
    // The factory supplied in the configuration decides which SQLite helper class is used.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final LinkedHashMap autoMigrationSpecs) {
    // No auto-migrations are declared, so the supplied spec map is ignored.
    return Arrays.asList();
  }

  @Override
  @NonNull
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    // An empty set means no auto-migration spec classes have to be provided when the database is
    // built.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface maps to an empty list because none of them needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PreferencesDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CacheDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(WidgetDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public CacheDao getCache() {
    // The fast path takes no lock once the DAO exists; the volatile read makes that safe to rely
    // on.
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      // The second null check inside the lock stops two threads that both passed the first check
      // from each building an instance, so this getter creates at most one.
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new CacheDao_Impl(this);
        }
        return _cacheDao;
      }
    }
  }

  @Override
  public PreferencesDao getPreferences() {
    // Uses the same double-checked pattern as getCache, so repeated calls return the same
    // PreferencesDao_Impl.
    if (_preferencesDao != null) {
      return _preferencesDao;
    } else {
      synchronized(this) {
        if(_preferencesDao == null) {
          _preferencesDao = new PreferencesDao_Impl(this);
        }
        return _preferencesDao;
      }
    }
  }

  @Override
  public WidgetDao getWidgetDao() {
    // Uses the same double-checked pattern as getCache; the DAO receives this database, so it
    // shares the connection and invalidation tracking set up above.
    if (_widgetDao != null) {
      return _widgetDao;
    } else {
      synchronized(this) {
        if(_widgetDao == null) {
          _widgetDao = new WidgetDao_Impl(this);
        }
        return _widgetDao;
      }
    }
  }
}
