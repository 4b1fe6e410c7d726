/*
 * Callback that ignores the flag it receives, for widgets whose expansion state is changed
 * elsewhere.
 */
package app.ui.dropdown

object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        // Do nothing;
    }
}
