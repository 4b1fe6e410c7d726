/*
 * Wraps content in AppTheme, then in a surface stretched to fill the screen.
 */
package theme

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's theme over a full-screen surface. */
@Composable
fun AppSurface(content: @Composable () -> Unit) {
    AppTheme {
        // fillMaxSize makes the surface take all the space its parent offers.
        Surface(modifier = Modifier.fillMaxSize(), content = content)
    }
}
