/*
 * Shows the block-theme confirmation dialog for a theme key and its author info, attaching a
 * BlockConfirmListener and then marking the activity's dialog flag as set.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

import dialog.BlockThemeConfirmDialog
import themedto.ThemeAuthorDto
import app.themepreview.BlockConfirmListener

class ShowBlockThemeDialogAction(private val activity: ThemePreviewActivity) : (ThemeAuthorDto, String) -> Unit {
    override fun invoke(themeInfo: ThemeAuthorDto, themeKey: String) {
        val listener = BlockConfirmListener(activity, themeKey, themeInfo)
        val dialog = BlockThemeConfirmDialog()
        dialog.listener = listener
        dialog.show(activity.supportFragmentManager, "BlockThemeConfirmDialog")
        // The ClearBlockFlag callbacks set this back to false.
        activity.isDialogShowing = true
    }
}
