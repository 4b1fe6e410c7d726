package app.widget2

import androidx.compose.runtime.Composable
import app.bottomsheet.ui.ComposeBottomSheetFragment
import language.AppLanguage
import theme.AppTheme

class WheelPickerFragment : ComposeBottomSheetFragment(false, true) {

    /**
     * Told when the panel closes; a null viewModel means only the dismiss happens (ClosePanelAction).
     */
    var viewModel: ThemeOptionClickHandler? = null

    override fun content(): @Composable () -> Unit = { AppTheme { LanguageContentSlot(this) } }

    var initialized = false

    /** Told the chosen language (the settings screen saves and applies it). */
    var selectionChanged: ((AppLanguage) -> Unit)? = null

    /** Whether the sheet closes by itself once a language is chosen. */
    var autoDismiss = true
}
