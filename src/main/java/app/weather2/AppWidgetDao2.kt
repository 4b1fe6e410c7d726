package app.weather2

import androidx.room.Dao
import androidx.room.Query
import base.BaseDao
import app.jalrerex.MyWidgetEntity
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import kotlinx.coroutines.flow.Flow

/**
 * Room generates the implementation (WidgetDaoImpl). Insert and update of MyWidgetEntity rows come
 * from insertWidget / updateWidget(s); BaseDao's insert and the callers' names (update, upsertAll,
 * getAll, getById) are the defaults at the end.
 */
@Dao
interface AppWidgetDao2 : BaseDao<MyWidgetEntity> {

    //observeEnabled
    @Query("SELECT * FROM my_widget where enabled = :enabled AND is_deleted = 0 AND _long_1 = 1")
    fun observeEnabled(enabled: Boolean): Flow<List<MyWidgetEntity>>

    /**
     * Blocking call, not suspend. Room rejects it on the main thread unless main-thread queries
     * are allowed. The live Weather widgets.
     */
    @Query("SELECT * FROM my_widget where is_deleted = 0 AND _long_1 = 1")
    fun getConfigList(): List<MyWidgetEntity>

    /**
     * Matches id only, so rows marked deleted are returned too. Returns null when nothing matches.
     */
    @Query("SELECT * FROM my_widget where id = :id")
    suspend fun findConfigById(id: Long): MyWidgetEntity?


    /** The live rows whose _temp_3 (theme widget id) is one of the keys. */
    suspend fun findConfigsByKeys(vararg keyWords: String): List<MyWidgetEntity>


    /**
     * The live rows of a type whose _temp_2 equals the given value.
     */
    suspend fun findConfigsByType(id: Int, type: WidgetType): List<MyWidgetEntity>

    /**
     * Reads only: the most recently updated live row of the same type, style, size, unit (_temp_1)
     * and theme widget id (_temp_3), or null.
     */
    suspend fun findSameConfig(
        type: WidgetType,
        style: String,
        size: WidgetSize,
        unitForDistanceOrWeather: String,
        themeWidgetId: String
    ): MyWidgetEntity?

    /**
     * Reads only: the number of distinct widget types.
     */
    suspend fun countWidgetTypes(): Int

    /**
     * Reads only: the live Distance widgets.
     */
    suspend fun findDistanceConfigs(): List<MyWidgetEntity>

    /** Reads only: how many Weather or XPanel widgets there are. */
    suspend fun countWeatherOrXPanelConfigs(): Int

    /**
     * Reads only: the row of this id unless it is soft-deleted.
     */
    suspend fun findAvailableById(id: Long): MyWidgetEntity?

    /** Every live row. */
    suspend fun getAll(): List<MyWidgetEntity>

    suspend fun insertWidget(widget: MyWidgetEntity): Long

    suspend fun updateWidget(widgets: Array<out MyWidgetEntity>)

    suspend fun updateWidgets(widgets: Array<out MyWidgetEntity>)

    override suspend fun insert(entity: MyWidgetEntity): Long = insertWidget(entity)

    suspend fun update(widget: MyWidgetEntity) = updateWidget(arrayOf(widget))

    suspend fun upsertAll(vararg widgets: MyWidgetEntity) = updateWidgets(widgets)

    suspend fun getById(id: Long): MyWidgetEntity? = findConfigById(id)
}
