package theme

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A screen's surface in the app's theme. */
@Composable
fun AppSurface(content: @Composable () -> Unit) {
    AppTheme {
        Surface(Modifier.fillMaxSize()) { content() }
    }
}
