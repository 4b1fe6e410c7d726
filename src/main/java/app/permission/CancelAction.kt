package app.permission

/**
 * Dismisses first, then calls onSecondary; nothing more happens when popupHandle is null.
 */
class CancelAction(val owner: PermissionGuideDialog) : () -> Unit {
        override fun invoke() {
            owner.apply {
                dismissSafely()
                popupHandle?.onSecondary()
            }
        }
    }
