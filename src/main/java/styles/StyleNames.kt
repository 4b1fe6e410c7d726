/*
 * Gives a style's label lowercased, e.g. DIYBattery1 becomes diybattery1.
 */
package styles

import widget.style.StyleOption

object StyleNames {
    fun of(style: StyleOption): String = style.label().lowercase()
}
