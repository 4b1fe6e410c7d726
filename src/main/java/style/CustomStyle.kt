package style

import kotlinx.parcelize.Parcelize
import widget.style.StyleOption

/**
 * A style the user made, named by its id.
 */
@Parcelize
data class CustomStyle(val id: String) : StyleOption {
    override fun label(): String = id
}
