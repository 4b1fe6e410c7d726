package events

import widget.enumeration.WidgetSize
import widget.style.StyleOption

/** Names of the preview events: source, size and style. */
object EventNames {
    fun previewName(typeName: String, size: WidgetSize, style: StyleOption): String =
        "${typeName}_${size.label.lowercase()}_${style.label().lowercase()}"
}
