/*
 * Runs firstAction, then secondAction, as one parameterless action.
 */
package app.permission

class CombinedAction(
    val firstAction: () -> Unit,
    val secondAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        firstAction()
        secondAction()
    }
}
