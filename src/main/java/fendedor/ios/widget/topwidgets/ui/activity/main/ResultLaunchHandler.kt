/*
 * Function object that pins a given widget by running PinAppWidgetAction on an IO coroutine in the
 * activity's lifecycle scope.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import dto.MyWidgetDto
import app.activity.coroutines.PinAppWidgetAction

class ResultLaunchHandler(activity: MainActivity2) : (MyWidgetDto) -> Unit {
    private val activityRef: MainActivity2 = activity

    override fun invoke(widget: MyWidgetDto) {
        val mainActivity = activityRef
        // The coroutine is cancelled if the lifecycle is destroyed before the action finishes.
        mainActivity.lifecycleScope.launch(Dispatchers.IO) {
            PinAppWidgetAction(
                widget,
                mainActivity,
            ).invoke()
        }
    }
}
