package app.chooser

import androidx.compose.runtime.Composable
import app.bottomsheet.ui.ComposeBottomSheetFragment
import app.syneno.ThemeIcon

class IconListFragment(val icons: List<ThemeIcon>) : ComposeBottomSheetFragment(
    forceContentTouchExpand = true,
    isCancelable = true,
    dismissOnBackPress = false
) {

    interface Listener {
    }

    /**
     * Lets the system recreate the fragment without arguments. After that, icons is empty and
     * listener, a plain field, is null.
     */
    constructor() : this(emptyList())

    var listener: Listener? = null

    override val content: @Composable () -> Unit = {
        SetupScreen(icons = icons, dismissAction = {
            dismissSafely()
        }, itemCallback = getItemCallback())
    }

    private fun getItemCallback(): (ThemeIcon) -> Unit {
        return IconSelectedHandler(this)
    }
}
