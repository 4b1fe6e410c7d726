/*
 * When invoked, passes the first widget of the pair to the callback.
 */
package app.syneno

/**
 * Forward value action
 *
 */
class ForwardValueAction(
    private val source: Pair<ThemeWidget, ThemeWidget>,
    private val onValue: (ThemeWidget) -> Unit,
) : () -> Unit {
    override fun invoke() = onValue(source.first)
}
