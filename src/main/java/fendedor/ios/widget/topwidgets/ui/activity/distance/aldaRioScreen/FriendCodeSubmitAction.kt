/*
 * Stores a submitted friend code as input and clears its error in the view model.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

class FriendCodeSubmitAction(private val viewModel: AldaRioViewModel) {
    fun onFriendCodeSubmit(friendCode: String) {
        viewModel.setFriendCodeInput(friendCode)
        viewModel.setFriendCodeError(null)
    }
}
