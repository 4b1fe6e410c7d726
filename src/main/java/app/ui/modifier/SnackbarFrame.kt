package app.ui.modifier

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier

/** Keeps a snackbar drawn at the top of the screen below the status bar. */
fun Modifier.snackbarFrame(): Modifier = this.statusBarsPadding()
