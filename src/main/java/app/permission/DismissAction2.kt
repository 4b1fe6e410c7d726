package app.permission

/**
 * Dismisses first, then calls onConfirm; nothing more happens when listener is null.
 */
class DismissAction2(val owner: PermissionGuideDialog) : () -> Unit {
        override fun invoke() {
            owner.apply {
                dismissSafely()
                listener?.onConfirm()
            }
        }
    }
