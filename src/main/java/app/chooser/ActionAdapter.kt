/*
 * Dispatches one no-argument call on kind: 0 runs the wrapped function, and any other value
 * handles a permission dialog.
 */
package app.chooser

import app.permission.PermissionTipsDialog

// kind 为 0 时执行包装的动作；否则关闭对话框并通知其监听器
class ActionAdapter(private val target: Any, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // A target that does not match kind throws ClassCastException.
            0 -> (target as () -> Unit).invoke()
            else -> (target as PermissionTipsDialog).let { dialog -> dialog.dismissSafely(); dialog.listener?.onAllow() }
        }
    }
}
