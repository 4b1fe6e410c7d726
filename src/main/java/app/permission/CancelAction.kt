package app.permission

/**
 * Dismisses first, then calls onCancel; nothing more happens when listener is null.
 */
class CancelAction(val owner: PermissionGuideDialog) : () -> Unit {
        override fun invoke() {
            owner.apply {
                dismissSafely()
                listener?.onCancel()
            }
        }
    }
