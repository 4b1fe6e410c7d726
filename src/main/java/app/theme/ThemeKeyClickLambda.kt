/*
 * Adapts a key callback so it takes a theme and passes its key.
 */
package app.theme

import themedto.ThemeLiteDto

private fun themeKeyClick(onClick: (String) -> Unit): (ThemeLiteDto) -> Unit = {
    onClick(it.key)
}
