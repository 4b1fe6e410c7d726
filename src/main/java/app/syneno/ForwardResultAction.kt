/*
 * When invoked, passes the second widget of the pair to the callback.
 */
package app.syneno

/**
 * Forward result action
 *
 */
class ForwardResultAction(
    private val source: Pair<ThemeWidget, ThemeWidget>,
    private val onResult: (ThemeWidget) -> Unit,
) : () -> Unit {
    override fun invoke() = onResult(source.second)
}
