package app.widget2

import androidx.compose.runtime.Composable
import app.bottomsheet.ui.ComposeBottomSheetFragment
import ui.theme.AppTheme

class WheelPickerFragment : ComposeBottomSheetFragment(false, true) {

    /**
     * Reading viewModel before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ThemeOptionClickHandler

    override val content: @Composable () -> Unit = { AppTheme { MainViewModel2(this) } }

    var initialized = false
}
