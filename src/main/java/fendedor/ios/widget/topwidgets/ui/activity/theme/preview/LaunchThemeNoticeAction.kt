/*
 * Starts themeNoticeCoroutine on the activity's lifecycleScope, so the notice coroutine is
 * cancelled when the activity is destroyed.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LaunchThemeNoticeAction(private val activity: ThemePreviewActivity) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            themeNoticeCoroutine(activity)
        }
    }
}
