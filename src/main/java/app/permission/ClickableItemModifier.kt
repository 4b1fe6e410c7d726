/*
 * Turns a modifier into a clickable city row that shows HighlightIndication on press and sends
 * each click to ThrottledItemClickAction. The scope and enabled flag are created inside composed,
 * so each element using the modifier keeps its own copies across recompositions.
 */
package app.permission

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusManager
import app.weather.coroutines.CityWithCoord

class ClickableItemModifier(
    private val interactionSource: MutableInteractionSource,
    private val item: CityWithCoord?,
    private val onItemClick: (SelectedLocation) -> Unit,
    private val focusManager: FocusManager
) {
    fun apply(modifier: Modifier): Modifier = modifier.composed {
        val coroutineScope = rememberCoroutineScope()
        val (enabled, setEnabled) = remember { mutableStateOf(true) }

        // clickable itself stays enabled; the current flag, its setter, the scope and the 300 ms
        // delay go to the action, so any blocking of repeat clicks happens there.
        clickable(interactionSource = interactionSource,
            indication = HighlightIndication,
            enabled = true,
            onClick = ThrottledItemClickAction(
                enabled = enabled,
                setEnabled = setEnabled,
                coroutineScope = coroutineScope,
                delayMillis = 300L,
                item = item,
                onItemClick = onItemClick,
                focusManager = focusManager
            ))
        
    }
}
