package app.ui.modifier

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Scroll state of a sheet that has to stay above the soft keyboard. */
@Composable
fun rememberKeyboardScrollState(): ScrollState = rememberScrollState()

/** Lifts the content above the soft keyboard and lets it scroll when it no longer fits. */
fun Modifier.keyboardScroll(state: ScrollState): Modifier = imePadding().verticalScroll(state)
