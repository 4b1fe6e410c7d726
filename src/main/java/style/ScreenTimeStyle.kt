package style

import kotlinx.parcelize.Parcelize
import widget.style.StyleOption

/**
 * ScreenTimeStyle styles of the other-version editors; the label is the constant name.
 */
@Parcelize
enum class ScreenTimeStyle : StyleOption {
    ScreenTime1, ScreenTime2, ScreenTime3, ScreenTime4, DIYScreenTime1, DIYScreenTime2;

    override fun label(): String = name
}
