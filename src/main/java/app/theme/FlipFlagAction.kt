/*
 * Click callback that hands a ToggleFlagState for stateHolder to the dispatcher's wrap, with
 * false.
 */
package app.theme

import click.OneClickWrapper as ActionDispatcher

class FlipFlagAction(
    private val dispatcher: ActionDispatcher,
    private val stateHolder: MyViewModel,
) : () -> Unit {

    override fun invoke() {
        dispatcher.wrap(ToggleFlagState(stateHolder), false)
    }
}
