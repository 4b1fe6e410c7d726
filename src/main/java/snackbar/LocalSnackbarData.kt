package snackbar

import androidx.compose.runtime.staticCompositionLocalOf
import app.widget2.WidgetSnackbarHostState

/** The debug screens' snackbar host, provided by DebugScreenProviders; null outside them. */
val LocalSnackbarData = staticCompositionLocalOf<WidgetSnackbarHostState?> { null }
