/*
 * Matches animation items whose key equals the given snackbar data.
 */
package app.widget2

class SelectedItemMatcher(private val key: SnackbarData) : (FadeInFadeOutAnimationItem) -> Boolean {
    override fun invoke(it: FadeInFadeOutAnimationItem): Boolean =
        it.key == key
}
