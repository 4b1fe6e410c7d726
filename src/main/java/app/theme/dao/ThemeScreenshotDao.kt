/*
 * Adds to BaseDao2 a delete of every screenshot for one theme, which returns how many rows were
 * removed.
 */
package app.theme.dao

import base.BaseDao2
import entity.ThemeScreenshotEntity

public interface ThemeScreenshotDao : BaseDao2<ThemeScreenshotEntity> {
    public suspend fun deleteByThemeId(themeId: Long): Int
}
