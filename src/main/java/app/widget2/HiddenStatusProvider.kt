/*
 * Supplies a TextToolbar that ignores show and hide requests and always reports its status as
 * Hidden, exposed through one shared instance.
 */
package app.widget2

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus

/** A text toolbar that never shows a menu. */
class HiddenStatusProvider : TextToolbar {
    override fun hide() {
    }

    override val status: TextToolbarStatus
        get() = TextToolbarStatus.Hidden

    /**
     * Every menu request is dropped, so none of the copy, paste, cut or select-all callbacks is
     * ever invoked.
     */
    override fun showMenu(
        rect: Rect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?
    ) {
    }

    companion object {
        @JvmField
        val instance = HiddenStatusProvider()
    }
}
