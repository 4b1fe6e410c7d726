/*
 * Supplies the top app bar's action content: one IconButton showing the shared SyneNoComposables
 * help icon.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import app.syneno.SyneNoComposables

// viewModel is passed in but not used by this content.
private class WidgetTopAppBarContent(
    private val onBack: () -> Unit,
    viewModel: SyneNoViewModel,
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // Each tap calls onBack through this lambda. The button's content is HelpIconLambda,
        // passed unchanged as the icon.
        IconButton(
            onClick = {
                onBack()
            },
            content = SyneNoComposables.HelpIconLambda
        )
    }
}
