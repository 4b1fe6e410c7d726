package composition

import androidx.compose.runtime.staticCompositionLocalOf
import event.ClickThrottle

/** The click gate of the current screen; a screen without its own gets a fresh one. */
val LocalClickThrottle = staticCompositionLocalOf { ClickThrottle() }
