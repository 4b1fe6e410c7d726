/*
 * Hosts showContent in a bottom sheet and wires it to dismiss the sheet, pass intents to onIntent
 * and report true through onResult. Cancelling the sheet also reports true.
 */
package app.permission

import android.content.DialogInterface
import android.content.Intent
import androidx.compose.runtime.Composable
import app.bottomsheet.ui.ComposeBottomSheetFragment

class PermissionDialog : ComposeBottomSheetFragment(
    fitToContents = false
) {
    var onResult: ((Boolean) -> Unit)? = null
    var onIntent: ((Intent) -> Unit)? = null
    override fun content(): @Composable () -> Unit = {
        showContent(
            { dismissSafely() },
            { intent: Intent -> onIntent?.let { it(intent) } },
            { onResult?.invoke(true) }
        )
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onResult?.invoke(true)
    }
}
