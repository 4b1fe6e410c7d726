/*
 * Binds a fixed index to an Int callback so that it can run as a no-argument action.
 */
package app.syneno

class IntCallbackAction(
    private val index: Int,
    private val callback: (Int) -> Unit
) : () -> Unit {

    override fun invoke() {
        callback(index)
    }
}
