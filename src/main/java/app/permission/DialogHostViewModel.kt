/*
 * Bottom sheet that shows Tutorials and routes its three actions to the optional callbacks
 * listener, dismissing the sheet first on the third.
 */
package app.permission

import androidx.compose.runtime.Composable
import app.bottomsheet.ui.ComposeBottomSheetFragment

class DialogHostViewModel : ComposeBottomSheetFragment() {
    var callbacks: ThreeActionListener? = null

    /**
     * The secondary action is passed before the primary one, so Tutorials' first parameter
     * triggers onSecondary.
     */
    override fun content(): @Composable () -> Unit = {

        Tutorials(
            InvokeSecondaryAction(this),
            InvokePrimaryAction(this),
            DismissAndCloseAction2(this)
        )
    }

}
