package style

import kotlinx.parcelize.Parcelize
import widget.style.StyleOption

/**
 * CalendarStyle styles of the other-version editors; the label is the constant name.
 */
@Parcelize
enum class CalendarStyle : StyleOption {
    CalendarStyle1, CalendarStyle2, CalendarStyle3, CalendarStyle4, DIYCalendar1, DIYCalendar2, DIYCalendar3, DIYCalendar4;

    override fun label(): String = name
}
