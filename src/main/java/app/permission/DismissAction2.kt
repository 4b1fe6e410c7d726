package app.permission

/**
 * Dismisses first, then calls onPrimary; nothing more happens when popupHandle is null.
 */
class DismissAction2(val owner: PermissionGuideDialog) : () -> Unit {
        override fun invoke() {
            owner.apply {
                dismissSafely()
                popupHandle?.onPrimary()
            }
        }
    }
