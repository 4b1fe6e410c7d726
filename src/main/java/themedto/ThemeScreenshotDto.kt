/*
 * Holds one screenshot's name, path and blur strings, nested in ThemeLiteDto and serialized and
 * parcelled the same way.
 */
package themedto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.theme.dto.ThemeScreenshotDto")
@Parcelize
data class ThemeScreenshotDto(
    val name: String,
    val path: String,
    val blur: String,
) : Parcelable
