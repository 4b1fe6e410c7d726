/*
 * Function wrapper that passes each invocation straight to onNavigateUp.
 */
package app.distance.mask

class NavigateUpAction(
    val onNavigateUp: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onNavigateUp()
    }
}
