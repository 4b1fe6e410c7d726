/*
 * Guards the editor's pin tap with a shared PinState flag: a tap launches the pin in the
 * activity's lifecycle scope, logs the result and clears the flag when the coroutine ends.
 */
package iconedit

import androidx.lifecycle.lifecycleScope
import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconEditActivity
import imagepick.PinState
import kotlinx.coroutines.launch
import logging.AppLogger
import shortcut.IconShortcut

/** Pins [shortcut], unless a pin is already under way. */
class PinShortcutAction(
    private val pinState: PinState,
    private val activity: CustomIconEditActivity,
    private val shortcut: IconShortcut,
) : () -> Unit {
    override fun invoke() {
        // A tap while pinning is true is dropped, so two quick taps give one pin.
        if (pinState.pinning) return
        // Set before launch, on the tapping thread, so a second tap is refused even before the
        // coroutine starts.
        pinState.pinning = true
        activity.lifecycleScope.launch {
            try {
                val result = CustomIconEditActivity.pinShortcut(activity, shortcut)
                AppLogger.tag("CustomIconEdit")
                AppLogger.d("pin ${shortcut.id}: $result")
            } finally {
                // In finally, so an exception or cancellation of the scope cannot leave the flag
                // stuck on true.
                pinState.pinning = false
            }
        }
    }
}
