/*
 * Renders a Compose icon button that runs the given callback on click and draws
 * ComposableSingletons.backButton as its content.
 */
package app.ads.override

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

class OverrideScreenContent(
    private val content: () -> Unit
) {

    @Composable
    operator fun invoke() {
        IconButton(onClick = content, content = ComposableSingletons.backButton)
    }
}
