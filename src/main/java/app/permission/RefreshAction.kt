/*
 * Callback that calls dismissSafely on the given PreviewHolder and does nothing else.
 */
package app.permission

class RefreshAction(
    private val viewModel: PreviewHolder
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissSafely()
    }
}
