package styleinfo

import widget.style.StyleOption

/** DIY or preset, and the names the analytics events use for a style. */
object StyleInfo {
    fun isDiy(style: StyleOption): Boolean = style.label().startsWith("DIY")

    fun typeName(style: StyleOption): String = style.label().lowercase()

    fun typeKey(style: StyleOption): String = style.label().trimEnd { it.isDigit() }.removePrefix("DIY").lowercase()
}
