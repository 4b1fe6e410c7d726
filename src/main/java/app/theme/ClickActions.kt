/*
 * Two click handlers that run their callback at most once per throttle window. When enabled, each
 * one disables clicks and fires its callback. It then launches a reset task in the given scope,
 * and that task re-enables clicks after delayMillis. The enabled flag is read as it was captured
 * when the handler was built.
 */
package app.theme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Throttled click that opens the themes tab. */
class ThemesTabClick(
    val enabled: Boolean,
    val setEnabled: (Boolean) -> Unit,
    val scope: CoroutineScope,
    val delayMillis: Long,
    val onTabClick: (MainTab) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            setEnabled(false)
            onTabClick(MainTab.THEMES)
            // Only this reset task turns clicks back on, after delayMillis.
            scope.launch(block = TabThrottleResetTask(delayMillis, setEnabled))
        }
    }
}

/** Throttled click that passes its item on. */
class ItemThrottledClick(
    val enabled: Boolean,
    val setEnabled: (Boolean) -> Unit,
    val scope: CoroutineScope,
    val delayMillis: Long,
    val onItemClick: (EntryItem) -> Unit,
    val item: EntryItem,
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            setEnabled(false)
            onItemClick(item)
            scope.launch(block = ItemThrottleResetTask(delayMillis, setEnabled))
        }
    }
}
