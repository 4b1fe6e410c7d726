/*
 * Declares the icon DAO on top of BaseDao2: a Flow of icons for an id, an update of name and
 * custom package, and a delete by theme id.
 */
package app.theme.dao

import base.BaseDao2
import entity.ThemeIconEntity
import kotlinx.coroutines.flow.Flow

public interface ThemeIconDao : BaseDao2<ThemeIconEntity> {
  public fun observeIcons(id: Long): Flow<List<ThemeIconEntity>>

  public suspend fun updateIcon(
    id: Long,
    name: String,
    customPackage: String,
  )

  public suspend fun deleteByThemeId(themeId: Long): Int
}
