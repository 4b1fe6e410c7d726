/*
 * Passes the submitted share code to the fragment's submitListener.onSelect; nothing happens when
 * no listener is set.
 */
package app.permission

import kotlin.jvm.internal.Lambda

internal class ShareCodeSubmitHandler(
    private val fragment: ShareCodeDialogFragment
): Lambda<Unit>(2), (String, Boolean) -> Unit {
    override fun invoke(shareCode: String, verified: Boolean) {
        fragment.submitListener?.onSelect(shareCode)
    }
}
