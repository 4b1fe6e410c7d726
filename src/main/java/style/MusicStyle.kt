package style

import kotlinx.parcelize.Parcelize
import widget.style.StyleOption

/**
 * MusicStyle styles of the other-version editors; the label is the constant name.
 */
@Parcelize
enum class MusicStyle : StyleOption {
    Music1, Music2, Music3;

    override fun label(): String = name
}
