/*
 * Bottom sheet dialog that shows SheetContent and routes its actions to stored callbacks. The
 * companion's create builds a draggable sheet and stores the dismiss, confirm and cancel callbacks
 * on it. In the Compose content, SheetContent's dismiss button closes the sheet first and then
 * runs onCancelCallback. Cancelling the dialog itself takes a separate path that reports true to
 * onDismissCallback.
 */
package app.permission

import android.content.DialogInterface
import app.bottomsheet.ui.ComposeBottomSheetFragment
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue

/**
 * 底部弹出抽屉，带确认/取消回调。
 */
class ActionSheetDialog(isDraggable: Boolean = true) : ComposeBottomSheetFragment(hideable = isDraggable) {
    interface ActionSheetListener {
        fun onSecondaryAction()
        fun onConfirm()
        fun onDismiss()
    }

    var listener: ActionSheetListener? = null

    var onDismissCallback: ((Boolean) -> Unit)? = null
    var onConfirmCallback: (() -> Unit)? = null
    var onCancelCallback: (() -> Unit)? = null

    companion object ActionSheetFactory {
        fun create(
            listener: ((Boolean) -> Unit)? = null,
            onConfirm: () -> Unit,
            onCancel: (() -> Unit),
        ): ActionSheetDialog {
            // isDraggable is forwarded to the base fragment as its hideable argument, and create
            // always passes true.
            return ActionSheetDialog(isDraggable = true).apply {
                onDismissCallback = listener
                onConfirmCallback = onConfirm
                onCancelCallback = onCancel
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * This lambda is built once per fragment instance and returned by content(). Its dismiss
     * action calls dismissSafely before invoking the cancel callback, so the callback runs after
     * the sheet has been asked to close.
     */
    private val content: @Composable () -> Unit = {
        var selectedAddMethod by rememberSaveable { mutableStateOf("") }

        SheetContent(
            onRefresh = { selectedAddMethod = "refresh" },
            onDismiss = { dismissSafely(); onCancelCallback?.invoke() }, // 触发取消回调
            onRetry = { selectedAddMethod = "retry" },
        )
    }
    override fun content(): @Composable () -> Unit = content


    // 处理对话框关闭时的回调
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // super runs first, then the dismiss callback receives true. The sheet's own dismiss
        // button does not go through here; it uses onCancelCallback.
        onDismissCallback?.invoke(true)
    }


}
