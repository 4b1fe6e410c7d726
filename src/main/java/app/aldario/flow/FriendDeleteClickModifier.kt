/*
 * Attaches the delete tap to a Modifier. It holds the enabled flag in remembered state and
 * rebuilds a FriendDeleteClickAction from it on each composition, so clickable calls an action
 * carrying the current flag.
 */
package app.aldario.flow

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel

// Delete click that is ignored for 300 ms after a handled one.
fun Modifier.deleteThrottleClick(
    interactionSource: MutableInteractionSource,
    screen: AldaRioViewModel,
): Modifier = composed {
    val itemClickJob = rememberCoroutineScope()
    var isItemActionEnabled by remember { mutableStateOf(true) }
    // The flag's value is copied in here, so the lambda passed as onDisable is the only path by
    // which the action changes the flag.
    var deleteThrottleClickAction = FriendDeleteClickAction(
        enabled = isItemActionEnabled,
        onDisable = { isItemActionEnabled = it },
        scope = itemClickJob,
        delayMillis = 300L,
        screen = screen
    )
    this.clickable(
        interactionSource = interactionSource,
        indication = null
    ) {
        deleteThrottleClickAction()
    }
}
