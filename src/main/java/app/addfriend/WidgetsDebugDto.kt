/*
 * Holds one flag for the theme intro dialog; it defaults to true.
 */
package app.addfriend

data class WidgetsDebugDto(
    val showThemeIntroDialog: Boolean = true,
)
