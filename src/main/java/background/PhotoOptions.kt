package background

/** Whether a photo background is shown, and its blur. */
data class PhotoOptions(val enabled: Boolean, val blur: Int)
