package locals

import androidx.compose.runtime.compositionLocalOf

/** The title of the debug screen being shown, provided by DebugScreenProviders. */
val DefaultValueLocal = compositionLocalOf { "" }
