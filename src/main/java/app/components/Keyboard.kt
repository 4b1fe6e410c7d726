package app.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity

/** Whether the soft keyboard is on screen. */
enum class Keyboard {
    Opened, Closed
}

/** The soft keyboard's state, read from the IME insets: open while they have a height. */
@Composable
fun keyboardAsState(): State<Keyboard> {
    val isImeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    return rememberUpdatedState(if (isImeVisible) Keyboard.Opened else Keyboard.Closed)
}
