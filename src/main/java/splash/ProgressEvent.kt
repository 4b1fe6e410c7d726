package splash

/** Sets the splash's progress bar, 0 to 1. */
data class ProgressEvent(val progress: Float)
