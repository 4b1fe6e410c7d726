package background

/** How a widget's background is drawn: its kind and, for presets, which one. */
data class BackgroundConfig(val type: BackgroundType, val index: Int)
