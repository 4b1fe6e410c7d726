/*
 * Gives MapLocationDelayContent a close callback that remember keeps the same for each dialog
 * instance.
 */
package app.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.permission.MapLocationDelayContent

@Composable
fun HintDialogContent(dialog: MapHintDialog) {
    MapLocationDelayContent(remember(dialog) { CloseHintAction(dialog) })
}
