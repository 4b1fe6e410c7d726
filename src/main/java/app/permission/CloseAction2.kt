/*
 * Click action that asks the CitiesBottomSheet listener to clear, if a listener is set.
 */
package app.permission

class CloseAction2(private val owner: CitiesBottomSheet) : () -> Unit {
    override fun invoke() {
        owner.listener?.onClear()
    }
}
