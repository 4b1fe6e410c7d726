/*
 * Extends BaseDao2 with a Flow of one theme's wallpapers and a delete by theme id that returns the
 * number of rows removed.
 */
package app.theme.dao

import base.BaseDao2
import entity.WallpaperEntity
import kotlinx.coroutines.flow.Flow

public interface ThemeWallpaperDao : BaseDao2<WallpaperEntity> {
    public fun observeByTheme(themeId: Long): Flow<List<WallpaperEntity>>

    public suspend fun deleteByThemeId(themeId: Long): Int
}
