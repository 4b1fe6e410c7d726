package analytics

import widget.enumeration.WidgetSize
import widget.style.StyleOption

object EventKeys {
    /** A preview event's key: source, size and style, joined by "_". */
    fun build(source: String, size: WidgetSize, style: StyleOption): String =
        "${source}_${size.name.lowercase()}_${style.label().lowercase()}"
}
