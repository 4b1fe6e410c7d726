package style

import kotlinx.parcelize.Parcelize
import widget.style.StyleOption

/**
 * A style drawn from an image; free ones need no premium.
 */
@Parcelize
data class ImageStyle(val id: String, val free: Boolean) : StyleOption {
    override fun label(): String = id
}
