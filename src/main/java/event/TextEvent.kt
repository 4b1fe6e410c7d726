package event

/** Shows the string [textRes] as the splash's step [index]. */
data class TextEvent(val textRes: Int, val index: Int)
