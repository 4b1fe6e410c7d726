package app.weather2

import androidx.room.Dao
import androidx.room.Query
import app.database.BaseDao
import app.jalrerex.MyWidgetEntity
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import kotlinx.coroutines.flow.Flow

/**
 * Room generates the implementation. Insert, update and delete of single MyWidgetEntity rows come
 * from BaseDao.
 */
@Dao
interface AppWidgetDao2 : BaseDao<MyWidgetEntity> {

    //observeEnabled
    @Query("SELECT * FROM my_widget where enabled = :enabled AND is_deleted = 0 AND _long_1 = 1")
    fun observeEnabled(enabled: Boolean): Flow<List<MyWidgetEntity>>

    /**
     * Blocking call, not suspend. Room rejects it on the main thread unless main-thread queries
     * are allowed.
     */
    @Query("SELECT * FROM my_widget where is_deleted = 0 AND _long_1 = 1")
    fun getConfigList(): List<MyWidgetEntity>

    /**
     * Matches id only, so rows marked deleted are returned too. Returns null when nothing matches.
     */
    @Query("SELECT * FROM my_widget where id = :id")
    suspend fun findConfigById(id: Long): MyWidgetEntity?


    @Query("SELECT * FROM my_widget where key_word in (:keyWords)")
    suspend fun findConfigsByKeys(keyWords: Array<String>): List<MyWidgetEntity>


    /**
     * A single type value is bound into the IN list, so this is an equality test on type combined
     * with _long_1.
     */
    @Query("SELECT * FROM my_widget where _long_1 = :id AND type in (:type)")
    suspend fun findConfigsByType(id: Int, type: WidgetType): List<MyWidgetEntity>

    /**
     * Columns not named here take their table defaults.
     */
    @Query(
        "INSERT INTO my_widget (key_word, color_json, type, size, shape_type) " +
                "VALUES (:key_word, :color_json,  :type, :size, :shape_type)"
    )
    suspend fun insertWidgetConfig(
        type: WidgetType,
        key_word: String,
        size: WidgetSize,
        color_json: String,
        shape_type: String
    )

    /**
     * Inserts a row where every column takes its default.
     */
    @Query("INSERT INTO my_widget DEFAULT VALUES")
    suspend fun insertConfig()

    /**
     * No WHERE clause, so every row in my_widget is marked not deleted.
     */
    @Query("UPDATE my_widget SET is_deleted = 0")
    suspend fun updateConfig()

    @Query("DELETE FROM my_widget")
    suspend fun deleteAllConfigs()

    /**
     * Matches rows on _long_1, not on the primary key id.
     */
    @Query("DELETE FROM my_widget WHERE _long_1 = :id")
    suspend fun deleteByWidgetId(id: Long)

    /**
     * Removes every row in my_widget. The SQL is the same as deleteAllConfigs.
     */
    @Query("DELETE FROM my_widget")
    override suspend fun deleteAll()
}
