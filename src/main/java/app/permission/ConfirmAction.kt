/*
 * Runs the supplied callback first, then dismisses the CitiesBottomSheet.
 */
package app.permission

class ConfirmAction(
    private val callback: () -> Unit,
    private val owner: CitiesBottomSheet
) : () -> Unit {
    override fun invoke() {
        callback()
        owner.dismissSafely()
    }
}
