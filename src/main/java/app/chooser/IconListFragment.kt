/*
 * Bottom sheet listing icons through SetupScreen; a dismiss request closes it, and item clicks go
 * to IconSelectedHandler, which reads listener.
 */
package app.chooser

import androidx.compose.runtime.Composable
import app.bottomsheet.ui.ComposeBottomSheetFragment
import app.syneno.ThemeIcon

class IconListFragment(val icons: List<ThemeIcon>) : ComposeBottomSheetFragment(
    cancelable = true,
    expanded = true
) {

    interface Listener {
    }

    /**
     * Lets the system re-create the fragment without arguments; the list is then empty.
     */
    constructor() : this(emptyList())

    var listener: Listener? = null

    override fun content(): @Composable () -> Unit = {
        SetupScreen(list = icons, onDismiss = {
            dismissSafely()
        }, onItemClick = getItemCallback())
    }

    private fun getItemCallback(): (ThemeIcon) -> Unit {
        return IconSelectedHandler(this)
    }
}
