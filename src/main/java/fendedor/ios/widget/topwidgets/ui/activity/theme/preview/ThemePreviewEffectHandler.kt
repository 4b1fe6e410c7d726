/*
 * Turns a debug DTO into UI side effects. Each true flag fires its own action, so several can fire
 * in one call, and a null DTO fires none. Dialogs are shown through the activity's fragment
 * manager, and the block and report effects are launched in the given scope. The debug dialog flag
 * is cleared at the end in every case.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.addfriend.ThemePreviewDebugDto
import app.permission.ExplainDialog
import app.permission.ExplainDialog.ExplainUiState
import app.permission.ThemeDownloadFailedDialog
import app.widget2.WidgetSnackbarHostState
import fendedor.ios.widget.topwidgets.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ThemePreviewEffectHandler(
    private val viewModel: ThemePreviewViewModel,
    private val context: Context,
    private val scope: CoroutineScope,
    private val theme: WidgetSnackbarHostState,
) : (ThemePreviewDebugDto?) -> Unit {
    override fun invoke(dto: ThemePreviewDebugDto?) {
        if (dto?.showGuideForNewbie == true) {
            viewModel.setShowThemeScrollTip(true)
        }
        if (dto?.showDownloadingWarning == true) {
            val dialog = ExplainDialog(
                ExplainUiState(
                    R.drawable.ic_wado,
                    R.string.theme_downloading_title,
                    R.string.theme_downloading_message,
                    R.string.theme_downloading_continue,
                    R.string.theme_downloading_leave,
                ),
                true,
            )
            // The cast needs context to be an AppCompatActivity; any other Context throws
            // ClassCastException here, and the same holds for the download-failed branch.
            val fm: FragmentManager = (context as AppCompatActivity).supportFragmentManager
            dialog.showSafely(fm)
        }
        if (dto?.showDownloadFailed == true) {
            val dialog = ThemeDownloadFailedDialog()
            dialog.onClose = null
            val fm: FragmentManager = (context as AppCompatActivity).supportFragmentManager
            dialog.showSafely(fm)
        }
        if (dto?.showBlockSuccess == true) {
            // The effect is launched, not awaited, so invoke does not wait for it to finish.
            scope.launch {
                ThemeNotificationCoroutine(context = context, theme = theme)
            }
        }
        if (dto?.showReportSuccess == true) {
            scope.launch {
                ThemePreviewNotificationEffect(context = context, notifier = theme)
            }
        }
        // This runs on every call, including a null DTO, so the debug dialog closes after any
        // result.
        viewModel.setShowDebugDialog(false)
    }
}
