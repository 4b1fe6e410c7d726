package preview

import androidx.compose.runtime.Composable
import theme.AppTheme

/** The themed container a screen's Compose content is shown in. */
@Composable
fun PreviewContainer(content: @Composable () -> Unit) = AppTheme(content)
