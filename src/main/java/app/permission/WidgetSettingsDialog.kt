package app.permission

import android.content.DialogInterface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.fragment.app.FragmentManager
import androidx.media3.exoplayer.ExoPlayer
import app.bottomsheet.ui.ComposeBottomSheetFragment

class WidgetSettingsDialog(
    val widgetType: ThemeCategory,
    val onDismissed: ((Boolean) -> Unit)? = null,
) :
    ComposeBottomSheetFragment(skipCollapsed = true) {
    companion object Factory {
        /**
         * Always builds a WIDGETS dialog.
         */
        fun newInstance(onDismissed: (Boolean) -> Unit): WidgetSettingsDialog {

            return WidgetSettingsDialog(ThemeCategory.WIDGETS, onDismissed)
        }
    }

    /** The caller's player, in which the tutorial videos play. */
    var player: ExoPlayer? = null
        private set

    /**
     * This no-arg constructor is used when the framework recreates the fragment. That instance has
     * no onDismissed callback.
     */
    constructor() : this(ThemeCategory.WIDGETS, null)

    /**
     * The form the theme setup screen calls: [defaults] is the compiled default-argument mask, and
     * every argument it marks takes its default.
     */
    constructor(widgetType: ThemeCategory, onDismissed: ((Boolean) -> Unit)?, defaults: Int) :
        this(widgetType, if (defaults and 2 != 0) null else onDismissed)

    var listener: ResultListener? = null

    private val _uiState: MutableIntState = mutableIntStateOf(0)

    /** The tutorial page on show. */
    val pageState: MutableIntState get() = _uiState

    private val sheetContent: @Composable () -> Unit = {
        ScreenPreviewContent(this@WidgetSettingsDialog)
    }

    fun showDialog(
        fragmentManager: FragmentManager,
        vm: ExoPlayer?,
    ) {
        // player is assigned only after showSafely, and it stays null in a dialog rebuilt
        // through the no-arg constructor.
        super.showSafely(fragmentManager)
        this._uiState.intValue = 0
        player = vm
    }

    fun onPageChanged(page: Int) {
        _uiState.intValue = page
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Only cancellation reports true here. Other dismissals don't invoke onDismissed in this
        // class.
        onDismissed?.invoke(true)
    }

    interface ResultListener {
        fun onConfirm()
    }

    override fun content(): (@Composable () -> Unit) {
        return sheetContent
    }
}
