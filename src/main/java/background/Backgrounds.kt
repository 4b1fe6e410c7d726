package background

object Backgrounds {
    /** The date widget's preset backgrounds, in the order the editor offers them. */
    val presets: List<Background> = listOf("#FFFFFFFF", "#FF000000", "#FFFFE0B2", "#FFC8E6C9").map { Background.Preset(it) }
}
