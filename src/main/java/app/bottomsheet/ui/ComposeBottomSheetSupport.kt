package app.bottomsheet.ui

import android.content.DialogInterface
import androidx.compose.runtime.Composable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Posted from onStart when wrapHeight is set: the sheet peeks at the full height of its content view. */
class PeekHeightUpdater(private val fragment: ComposeBottomSheetFragment) : Runnable {
    override fun run() {
        try {
            val dialog = fragment.dialog as? BottomSheetDialog ?: return
            val height = fragment.view?.height ?: return
            if (height > 0) {
                dialog.behavior.peekHeight = height
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

/** The dialog's show listener: the sheet's flags take effect, the content becomes visible, then the fragment's onShow. */
class DialogShowListener(private val fragment: ComposeBottomSheetFragment) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        try {
            (dialog as? BottomSheetDialog)?.behavior?.run {
                isFitToContents = fragment.fitToContents
                if (fragment.expanded) {
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        fragment.visibleState.value = true
        fragment.onShow(dialog)
    }
}

/** The sheet's Compose body: the content the subclass supplies. */
@Composable
fun SheetSurfaceContent(fragment: ComposeBottomSheetFragment) {
    fragment.content().invoke()
}
