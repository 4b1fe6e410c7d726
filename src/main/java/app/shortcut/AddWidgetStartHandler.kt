/*
 * Runs when the add-widget flow starts, raising the activity's in-progress flag and marking in the
 * shared ad flags that the user is heading to the system picker.
 */
package app.shortcut

import ads.state.AdFlags
import app.widget.domain.WidgetUpdateResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Marks the add-widget flow as running when it starts.
 */
internal class AddWidgetStartHandler(
    private val activity: BaseWidgetActivity
) {
    suspend operator fun invoke(collector: FlowCollector<WidgetUpdateResult>) {
        collector.run {
            activity.addWidgetInProgress = true
            AdFlags.shared.markUserMovedToSystemPickerForInterstitial()
        }
    }
}
