package app.theme

import app.shortcut.ActionDispatcher

class ShowDialogAction(
    private val analytics: ActionDispatcher,
    private val onDismiss: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        // Sends the forward-click action through the dispatcher, with false as its flag.
        analytics.send(ForwardClickAction(onDismiss = onDismiss), false)
    }
}
