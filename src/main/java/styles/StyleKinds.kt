package styles

import styleinfo.StyleInfo
import widget.style.StyleOption

/** A DIY style, whose colours and background the user picks. */
fun isCustom(style: StyleOption): Boolean = StyleInfo.isDiy(style)

fun typeKey(style: StyleOption): String = StyleInfo.typeKey(style)

fun typeName(style: StyleOption): String = StyleInfo.typeName(style)
