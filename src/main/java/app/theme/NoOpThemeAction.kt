/*
 * Shared do-nothing MyTab callback, the default for tab-selection parameters.
 */
package app.theme

object NoOpThemeAction : (MyTab) -> Unit {
    override fun invoke(it: MyTab) {
        // no-op
    }
}
