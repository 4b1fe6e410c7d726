package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The frame of a widget editor's content: the whole window, inset from the system bars (the
 * editors draw edge to edge).
 */
@Composable
fun setContentScaffoldWidget(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize().systemBarsPadding()) {
        content()
    }
}
