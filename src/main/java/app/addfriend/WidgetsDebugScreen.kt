/*
 * Draws a rounded surface-colored panel with one text button. A click on the button first calls
 * onRefresh and then onDismiss, so a single tap both reloads and closes.
 */
package app.addfriend

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fendedor.ios.widget.topwidgets.R

/**
 * The Widgets tab's debug dialog: reloads the home data (onRefresh) and closes (onDismiss).
 */
@Composable
fun WidgetsDebugScreen(onDismiss: () -> Unit, onRefresh: () -> Unit) {
    // background comes before padding in the chain, so the 16 dp padding lies inside the rounded
    // colored area.
    Column(
        Modifier
            .background(MaterialTheme.colors.surface, RoundedCornerShape(12.dp))
            .padding(16.dp)
    ) {
        // onRefresh is called before onDismiss, so the reload is requested even though the dialog
        // closes in the same click.
        TextButton(onClick = {
            onRefresh()
            onDismiss()
        }) {
            Text(stringResource(R.string.home_widgets_debug_refresh))
        }
    }
}
