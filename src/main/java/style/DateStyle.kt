package style

import kotlinx.parcelize.Parcelize
import widget.style.StyleOption

/**
 * DateStyle styles of the other-version editors; the label is the constant name.
 */
@Parcelize
enum class DateStyle : StyleOption {
    Date1, Date2, Date3, Date4, Date5, Date6;

    override fun label(): String = name
}
