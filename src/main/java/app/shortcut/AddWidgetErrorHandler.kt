package app.shortcut

import ads.state.AdFlags
import app.widget.domain.WidgetUpdateResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Marks the add-widget flow as finished when it completes, with or without an error.
 */
internal class AddWidgetErrorHandler(
    private val activity: BaseWidgetActivity
) {
    /**
     * Runs on normal completion, error or cancellation; e is ignored, so both resets happen the
     * same way on every outcome.
     */
    suspend operator fun invoke(collector: FlowCollector<WidgetUpdateResult>, e: Throwable?) {
        collector.run {
            activity.addWidgetInProgress = false
            AdFlags.shared.markUserReturnedFromSystemPicker()
        }
    }
}
