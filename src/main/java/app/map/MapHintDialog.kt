/*
 * A bottom sheet that shows the map hint content, which can close it. Each dismissal logs a close
 * event after the base handling runs.
 */
package app.map

import android.content.DialogInterface
import androidx.compose.runtime.Composable
import analytics.Analytics
import app.bottomsheet.ui.ComposeBottomSheetFragment

class MapHintDialog :
    ComposeBottomSheetFragment(skipCollapsed = true) {

    override fun content(): @Composable () -> Unit = {
        HintDialogContent(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Analytics.logEvent("distance_map_hint_close", null)
    }
}
