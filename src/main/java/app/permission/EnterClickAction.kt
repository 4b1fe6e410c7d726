/*
 * Builds the throttled copy handler. While clicked is true it logs an event, sets mutableState to
 * true, and passes autoEnterText to onCopy.
 */
package app.permission

import analytics.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

internal fun EnterClickAction(
    clicked: Boolean,
    onEnter: (Boolean) -> Unit,
    coroutine: CoroutineScope,
    throttleTime: Long,
    onCopy: (String) -> Unit,
    autoEnterText: String,
    mutableState: MutableState<Boolean>
) = {
    if (clicked) {
        // Cleared first; ThrottleClickLabelJob sets it true again after throttleTime.
        onEnter(false)
        Analytics.track("distance_enter_copy_click", null)
        mutableState.value = true
        onCopy(autoEnterText)
        coroutine.launch {
            ThrottleClickLabelJob(throttleTime, onEnter)
        }
    }
}
