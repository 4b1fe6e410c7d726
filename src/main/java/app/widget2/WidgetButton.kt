/*
 * Lays out the editor footer as a column: a row of pill buttons, one for each WidgetSize entry in
 * declaration order, then a full-width add or update button. The selected size and the progress
 * flag come in as parameters, and taps go out through the callbacks. The caller therefore owns the
 * state and must pass the new widgetSize back for the highlight to move.
 */
package app.widget2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fendedor.ios.widget.topwidgets.R
import widget.enumeration.WidgetSize

/**
 * The bottom of a widget editor: the size choice (S / M / L, by [WidgetSize.label]) and the button
 * that adds the widget, or updates it when [isEdit]. While [isAddWidgetInProgress] the button shows
 * progress and takes no clicks. [isWidgetSizeChanged] tells that the size was already picked on an
 * earlier screen; the choice stays open either way.
 */
@Composable
fun WidgetButton(
    modifier: Modifier = Modifier,
    widgetSize: WidgetSize = WidgetSize.MEDIUM,
    onWidgetSizeChange: (WidgetSize) -> Unit = {},
    isEdit: Boolean = false,
    isWidgetSizeChanged: Boolean = false,
    isAddWidgetInProgress: Boolean = false,
    onAddOrUpdateWidget: () -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // The pills come from WidgetSize.entries, so adding an entry adds a pill here with no
            // other change.
            WidgetSize.entries.forEach { size ->
                val selected = size == widgetSize
                // Tapping the size already selected does nothing, so only a different size reaches
                // onWidgetSizeChange. The selected pill is black with white text, and the others
                // are the reverse.
                OutlinedButton(
                    onClick = { if (!selected) onWidgetSizeChange(size) },
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = if (selected) Color.Black else Color.White,
                        contentColor = if (selected) Color.White else Color.Black,
                    ),
                ) {
                    Text(text = size.label)
                }
            }
        }
        // Clicks are blocked by the guard in onClick rather than by enabled, so the button keeps
        // its black colours while the spinner shows.
        Button(
            onClick = { if (!isAddWidgetInProgress) onAddOrUpdateWidget() },
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Black, contentColor = Color.White),
        ) {
            if (isAddWidgetInProgress) {
                // The spinner takes the label's place for as long as isAddWidgetInProgress stays
                // true.
                CircularProgressIndicator(color = Color.White, strokeWidth = 2.dp)
            } else {
                // isEdit only chooses the label; the same onAddOrUpdateWidget runs in both cases.
                Text(text = stringResource(if (isEdit) R.string.update_widget else R.string.add_widget))
            }
        }
    }
}
