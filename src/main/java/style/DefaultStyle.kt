package style

import kotlinx.parcelize.Parcelize
import widget.style.StyleOption

/**
 * DefaultStyle styles of the other-version editors; the label is the constant name.
 */
@Parcelize
enum class DefaultStyle : StyleOption {
    DEFAULT;

    override fun label(): String = name
}
