/*
 * Dismisses the given hint dialog when invoked as a no-argument callback.
 */
package app.map

class CloseHintAction(private val dialog: MapHintDialog) : Function0<Unit> {
    override fun invoke() {
        dialog.dismissSafely()
    }
}
