/*
 * Renders PermissionTips for a dialog's tipsType, forwarding events to it and settings clicks to
 * its onClose.
 */
package app.permission

import androidx.compose.runtime.Composable

        class HomeScreenLambda(
    val state: PermissionTipsDialog,
) {
    @Composable
    operator fun invoke() = PermissionTips(state.tipsType, onSendEvent = {
        state.onSendEvent(it)
    }, onSetting = {
        state.onClose?.invoke()
    })
}
