package app.shortcut

import logging.AppLogger
import app.widget.domain.WidgetUpdateResult

/**
 * Logs each add-widget result and then notifies [onAdded].
 */
internal class AddWidgetLogCollector(
    private val onAdded: () -> Unit
) {
    /**
     * Runs once per emitted result, so onAdded may fire more than once per add.
     */
    suspend operator fun invoke(value: WidgetUpdateResult) {
        AppLogger.d("addWidget: $value")
        onAdded()
    }
}
