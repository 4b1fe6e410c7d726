/*
 * Wraps a back-click callback as a function object that forwards each call unchanged.
 */
package app.permission

class BackPressAction(
    private val onBackClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onBackClick()
    }
}
