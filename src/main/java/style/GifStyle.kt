package style

import kotlinx.parcelize.Parcelize
import widget.style.StyleOption

/**
 * A GIF widget's style: the GIF it shows, by id.
 */
@Parcelize
data class GifStyle(val id: String) : StyleOption {
    override fun label(): String = id
}
