/*
 * Shows the location rationale sheet and turns the user's response into Boolean values sent on a
 * producer scope. The invoke extension logs distance_popup_show, sets a callback as the sheet's
 * dismiss listener, shows the sheet and suspends until the channel closes. The callback sends
 * false when the sheet shows or onNext fires. onBack logs the continue event, relays every value
 * of the activity's access flow within the producer scope, and then dismisses the sheet.
 */
package app.distance.gps

import app.permission.SheetListener
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import analytics.Analytics

/**
 * 负责处理距离规划中定位权限说明弹窗的交互流程，并与[ProducerScope]和[AddDistanceActivity]协同工作。
 */
class LocationRationalDialogFlow(private val activity: AddDistanceActivity) {
    private class LocationPopupCallback(
        private val producerScope: ProducerScope<Boolean>,
        private val activity: AddDistanceActivity,
    ) : SheetListener {

        override fun onNext() {
            producerScope.trySend(false)
        }

        override fun onBack() {
            Analytics.logEvent("distance_popup_continue", "1")
            activity.buildAccessFlow()
                .onEach { producerScope.trySend(it) }
                .launchIn(producerScope)
            activity.defaultStateProvider.value.dismissSafely()
        }

        override fun onDismiss() {
            // Logs 1 while appStore holds fewer than two entries, for example one, and logs 0 from
            // two entries upward.
            Analytics.logEvent("distance_popup_close", if (activity.getViewModel().appStore.size() < 2) "1" else "0")
        }

        override fun onShow() {
            producerScope.trySend(false)
        }
    }

    suspend operator fun ProducerScope<Boolean>.invoke() {
        val callback = LocationPopupCallback(this, activity)
        Analytics.logEvent("distance_popup_show", "1")
        activity.defaultStateProvider.value.apply {
            dismissListener = callback
        }.showSafely(activity.supportFragmentManager)
        // Wait until the flow is closed
        awaitClose { }
    }
}
