package preview

import androidx.compose.runtime.compositionLocalOf

/**
 * Preview data the debug panel puts under an editor screen (for the distance editor its
 * DistanceDebugDto); null when none is set, and the screen previews from its own state.
 */
val LocalPreviewData = compositionLocalOf<Any?> { null }
