/*
 * Callable object that clears the current friend, then calls onDone.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import dto.UserData
class ClearAndNotify(
    private val viewModel: AldaRioViewModel,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The reset runs before onDone, so the callback sees an empty UserData.
        this.viewModel.currentFriendFlow.value = UserData()
        this.onDone.invoke()
    }
}
