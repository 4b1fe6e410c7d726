/*
 * Renders the wallpaper screen with four caller-supplied actions.
 */
package app.chooser

import androidx.compose.runtime.Composable

class ThrottleContentWrapper(private val leadingAction: () -> Unit, private val secondaryAction: () -> Unit, private val tertiaryAction: () -> Unit, private val trailingAction: () -> Unit) {
    @Composable
    operator fun invoke() {
        // Actions pass through unchanged, in constructor order.
        SetWallpaperScreen(leadingAction, secondaryAction, tertiaryAction, trailingAction)
    }
}
