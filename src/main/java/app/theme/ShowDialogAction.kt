/*
 * Wraps onDismiss in a ForwardClickAction and passes it, with false, to the dispatcher held as
 * analytics.
 */
package app.theme

import click.OneClickWrapper as ActionDispatcher

class ShowDialogAction(
    private val analytics: ActionDispatcher,
    private val onDismiss: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        analytics.wrap(ForwardClickAction(onDismiss), false)
    }
}
