/*
 * Clears the user and the friend list in the view model, then turns loading off.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

class ResetAldaRioStateAction(private val viewModel: AldaRioViewModel) {
    fun resetAldaRioState() {
        // 重置用户信息和好友列表，但保留剪贴板状态
        viewModel.resetUser()
        viewModel.resetFriendList()
        viewModel.setLoading(false)
    }
}
