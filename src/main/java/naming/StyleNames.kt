/*
 * Gives a style option's type name: its label, lowercased.
 */
package naming

import widget.style.StyleOption

object StyleNames {
    fun typeName(style: StyleOption): String = style.label().lowercase()
}
