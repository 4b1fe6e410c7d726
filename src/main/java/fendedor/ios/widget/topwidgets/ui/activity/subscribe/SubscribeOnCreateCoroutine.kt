/*
 * Reuses the caller's DialogParams for one toast, setting message and icon for one of three
 * outcomes. Each outcome suspends for a delay after showing its toast.
 */
package fendedor.ios.widget.topwidgets.ui.activity.subscribe

import android.net.Network
import dialog.DialogParams
import dialog.DialogShower
import fendedor.ios.widget.topwidgets.R
import image.ImageSpec
import kotlinx.coroutines.delay

/**
 * 刷新订阅状态后，按网络与 VIP 状态显示提示；成功时关闭订阅页。
 */
internal suspend fun subscribeOnCreateCoroutine(
    activity: SubscribeActivity,
    dialogParams: DialogParams,
    network: Network?,
    origin: SubscribeViewModel.Origin
) {
    val vm = activity.vm

    // Purchases are queried first and the VIP state is refreshed second; both return before the
    // state is read.
    vm.queryPurchases()
    vm.refreshVipState()
    dialogParams.type = 0

    // With no network, the canceled text is shown with the failure icon, and the page is not
    // closed.
    if (network == null) {
        dialogParams.message = activity.stringProvider.getStringPref(R.string.purchase_canceled, "")
        dialogParams.icon = ImageSpec(R.layout.ps_toast_failed, 0.056f)
        DialogShower.show(dialogParams)
        delay(500)
        return
    }

    // This reads the current state value once, so the branch depends on the VIP flag at this
    // moment.
    val state = activity.vm.state.value
    if (state.vip) {
        dialogParams.message = activity.stringProvider.getStringPref(R.string.purchase_success, "")
        dialogParams.icon = ImageSpec(R.layout.ps_toast_success, 0.056f)
        DialogShower.show(dialogParams)
        // Success holds its toast for 1000 ms, against 500 ms for failure, before closing the page
        // for this origin.
        delay(1000)
        activity.subscribeClose(origin)
        return
    }

    dialogParams.message = activity.stringProvider.getStringPref(R.string.purchase_failed, "")
    dialogParams.icon = ImageSpec(R.layout.ps_toast_failed, 0.056f)
    DialogShower.show(dialogParams)
    delay(500)
}
