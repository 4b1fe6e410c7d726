/*
 * Bundles onFirst and onSecond into one CombinedAction, which runs them in that order, and passes
 * it to controller.execute with true.
 */
package app.permission

import app.functional.OneClickWrapper

class ShowCombinedDialogAction(
    val controller: OneClickWrapper,
    val onFirst: () -> Unit,
    val onSecond: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val combinedAction = CombinedAction(onFirst, onSecond)
        controller.execute(combinedAction, true)
    }
}
