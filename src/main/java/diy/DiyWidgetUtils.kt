package diy

import widget.style.StyleOption

/**
 * DIY styles are the ones whose label starts with "DIY"; reports name them by kind and label.
 */
object DiyWidgetUtils {
    fun isDiyWidget(style: StyleOption): Boolean = style.label().startsWith("DIY")

    fun typeOf(style: StyleOption): String = style.javaClass.simpleName.removeSuffix("Style").lowercase()

    fun typeNameOf(style: StyleOption): String = style.label().lowercase()
}
