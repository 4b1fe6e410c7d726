package app.home.model

import kotlinx.serialization.Serializable

/**
 * The categories of the Widgets tab, in chip order (the chip's text and icon follow the ordinal,
 * see StyleButton). The home data (HomeDataSource) names each tab by one of them.
 */
@Serializable
enum class WidgetCategory { ALL, PHOTO, CLOCK, WEATHER, CALENDAR, XPANEL }
