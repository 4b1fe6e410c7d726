package color

/** Whether a widget keeps its style's colours or the user's. */
enum class ColorMode { DEFAULT, CUSTOM }
