package app.widget2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A screen with a top bar above its content: the composable that [ScreenComponents.TabbedSheet]
 * holds in recovered composer form. [content] receives the padding the top bar takes.
 */
@Composable
fun TabbedSheet(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(modifier = modifier, topBar = topBar, content = content)
}
