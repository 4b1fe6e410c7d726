/*
 * Passes only the clicked theme's key on to the callback.
 */
package app.theme

import themedto.ThemeLiteDto

class ThemeIdForwarder(
    private val callback: (String) -> Unit
) : (ThemeLiteDto) -> Unit {
    override fun invoke(theme: ThemeLiteDto) = callback(theme.key)
}
