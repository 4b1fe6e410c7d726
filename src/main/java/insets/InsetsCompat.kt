package insets

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier

/** Pads the element below the status bar. */
fun Modifier.statusBarsPaddingCompat(): Modifier = statusBarsPadding()
