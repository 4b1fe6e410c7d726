package app.theme.dao

import base.BaseDao2
import entity.ThemeEntity

/**
 * 主题数据访问对象
 */
interface ThemeDao : BaseDao2<ThemeEntity> {
    /**
     * 根据ID查找主题
     */
    suspend fun findById(id: Long): ThemeEntity?

    /**
     * 根据唯一键查找主题
     */
    suspend fun findByUniqueKey(uniqueKey: String): ThemeEntity?

    /** Inserts (or replaces) one theme and returns its row id. */
    suspend fun insertTheme(theme: ThemeEntity): Long

    suspend fun insertAndReturnIds(themes: Array<out ThemeEntity>): LongArray

    suspend fun insertThemes(themes: Array<ThemeEntity>)

    suspend fun upsertThemes(themes: Array<out ThemeEntity>)

}
