/*
 * Refreshes view-model data only on login, then always records the new state, logout included.
 */
package app.distance.gps

import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity

/**
 * 处理用户登录状态变化
 */
suspend fun handleUserLoginState(activity: AddDistanceActivity, isLogin: Boolean) {
    if (isLogin) {
        activity.viewModel.refreshData()
    }
    activity.viewModel.setLoggedIn(isLogin)
}
