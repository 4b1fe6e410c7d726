package app.permission

import android.content.DialogInterface
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.fragment.app.FragmentManager

class WidgetSettingsDialog(
    private val widgetType: Types.WidgetType,
    private val onDismissed: ((Boolean) -> Unit)?,
) :
    BottomSheetFragment(skipHalfExpanded = true) {
    companion object Factory {
        /**
         * Always builds a WIDGETS dialog.
         */
        fun create(onDismissed: (Boolean) -> Unit): WidgetSettingsDialog {

            return WidgetSettingsDialog(Types.WidgetType.WIDGETS, onDismissed)
        }
    }

    private var viewModel: WidgetsViewModel? = null

    /**
     * This no-arg constructor is used when the framework recreates the fragment. That instance has
     * no onDismissed callback.
     */
    constructor() : this(Types.WidgetType.WIDGETS, null)

    private var listener: ResultListener? = null

    private val _uiState: MutableIntState = mutableIntStateOf(0)

    private val sheetContent: @Composable ColumnScope.() -> Unit = {
        WidgetsSettingsSheet()
    }

    fun showDialog(
        fragmentManager: FragmentManager,
        vm: WidgetsViewModel,
    ) {
        // viewModel is assigned only after showSafely, and it stays null in a dialog rebuilt
        // through the no-arg constructor.
        super.showSafely(fragmentManager)
        this._uiState.intValue = 0
        viewModel = vm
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

    override fun content(): (@Composable ColumnScope.() -> Unit) {
        return sheetContent
    }
}
