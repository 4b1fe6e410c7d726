/*
 * Carries a theme's key, category, name, author and screenshot list, serializable by kotlinx under
 * a fixed serial name and parcelable for Android bundles.
 */
package themedto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.theme.dto.ThemeLiteDto")
@Parcelize
data class ThemeLiteDto(
    val key: String,
    val category: String,
    val name: String,
    val author: ThemeAuthorDto,
    val screenshots: List<ThemeScreenshotDto>,
) : Parcelable
