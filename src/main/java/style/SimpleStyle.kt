package style

import kotlinx.parcelize.Parcelize
import widget.style.StyleOption

/**
 * SimpleStyle styles of the other-version editors; the label is the constant name.
 */
@Parcelize
enum class SimpleStyle : StyleOption {
    Simple1, Simple2, Simple3, Realism1, Realism2, Realism3, Text1, Text2, Text3, Text4, WorldClock1, DIYClock1, DIYClock3, DIYClock4;

    override fun label(): String = name
}
