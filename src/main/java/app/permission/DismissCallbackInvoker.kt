/*
 * Forwards a click to the fragment's current dismissListener.onBack; nothing happens when none is
 * set.
 */
package app.permission

import kotlin.jvm.internal.Lambda

internal class DismissCallbackInvoker(
    private val fragment: CallbackDialogFragment
): Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.dismissListener?.onBack()
    }
}
