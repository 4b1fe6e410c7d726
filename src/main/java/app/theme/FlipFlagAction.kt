package app.theme

import app.shortcut.ActionDispatcher

class FlipFlagAction(
    private val dispatcher: ActionDispatcher,
    private val stateHolder: MyViewModel,
) : () -> Unit {

    override fun invoke() {
        // The toggle itself runs inside ToggleFlagState when the dispatcher invokes it.
        dispatcher.send(ToggleFlagState(stateHolder), false)
    }
}
