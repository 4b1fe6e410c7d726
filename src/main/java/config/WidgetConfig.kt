package config

/**
 * The size an editor was opened with, as reports name it.
 */
data class WidgetConfig(val name: String)
