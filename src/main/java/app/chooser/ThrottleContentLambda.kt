/*
 * Renders the wallpaper screen with actions built from owner.
 */
package app.chooser

import androidx.compose.runtime.Composable

class ThrottleContentLambda(private val owner: DelayContinuation) {
    @Composable
    operator fun invoke() {
        // The last two callbacks notify owner's listener, then dismiss; a null listener only skips
        // the notifying.
        SetWallpaperScreen(
            LeadingAction(owner),
            SecondaryAction(owner),
            { owner.listener?.onDeny(); owner.dismissSafely() },
            { owner.listener?.onAllow(); owner.dismissSafely() },
        )
    }
}
