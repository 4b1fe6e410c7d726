package entity

import content.ContentType
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.StyleOption
import java.time.OffsetDateTime

// Rows of the theme database (ThemeDatabase, tables as ThemeDatabase_Impl creates them). Field
// order follows the columns, as the DAO adapters read and bind them.

/** Table `theme`: one downloaded theme; unique_key is the theme key on the server. */
data class ThemeEntity(
    val id: Long = 0,
    val uniqueKey: String,
    val category: String,
    val name: String,
    val authorId: Long,
    val createTime: OffsetDateTime,
)

/** Table `theme_author`: id is the server's author id. */
data class ThemeAuthorEntity(
    val id: Long,
    val name: String,
    val avatarUri: String,
)

/** Table `theme_screenshot`. */
data class ThemeScreenshotEntity(
    val id: Long = 0,
    val name: String,
    val path: String,
    val blurPath: String,
    val themeId: Long,
    val order: Long = 0,
)

/** Table `theme_icon`: customPackage is the app the user bound the icon to. */
data class ThemeIconEntity(
    val id: Long = 0,
    val name: String,
    val path: String,
    val themeId: Long,
    val order: Int = 0,
    val customPackage: String? = null,
    val otherJsonString: String? = null,
    val temp1: String? = null,
    val temp2: String? = null,
    val temp3: String? = null,
    val temp4: String? = null,
    val temp5: String? = null,
    val long1: Long? = null,
    val long2: Long? = null,
    val long3: Long? = null,
    val long4: Long? = null,
    val long5: Long? = null,
)

/** Table `theme_wallpaper`. */
data class WallpaperEntity(
    val id: Long = 0,
    val name: String,
    val path: String,
    val themeId: Long,
    val order: Int = 0,
)

/** Table `theme_widget`: config is the widget's JSON settings, or null. */
data class WidgetEntity(
    val id: Long = 0,
    val name: String,
    val type: WidgetType,
    val size: WidgetSize,
    val style: StyleOption,
    val path: String,
    val config: String? = null,
    val themeId: Long,
    val order: Int = 0,
)

/** Table `unlock_item`: an item of a theme the user unlocked (by a reward ad). */
data class UnlockItemEntity(
    val id: Long = 0,
    val key: String,
    val themeId: Long,
    val type: ContentType,
)

/** Table `block_author`: authors whose themes the user blocked. */
data class BlockAuthorEntity(
    val id: Long = 0,
    val authorId: Long,
)
