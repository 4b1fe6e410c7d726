/*
 * Puts content on a Material 3 surface under the default Material 3 theme.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Composable
fun ScreenContainer(content: @Composable () -> Unit) {
    // The surface has no size modifier, so it wraps its content.
    MaterialTheme { Surface(content = content) }
}
