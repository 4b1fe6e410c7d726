package preview

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The theme an editor's screen is drawn in.
 */
@Composable
fun WidgetPreview(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
