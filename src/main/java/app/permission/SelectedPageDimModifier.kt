/*
 * Dims the page whose index matches pagerState with a 40% primary-colour rectangle while enabled
 * is true, and leaves every other page unchanged.
 */
package app.permission

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape

class SelectedPageDimModifier(
    private val pageIndex: Int,
    private val enabled: MutableState<Boolean>,
    private val pagerState: MutableIntState
) {
    fun apply(modifier: Modifier): Modifier = modifier.composed {
        // Both states are read inside composed, so a change to either one recomposes the modifier
        // and adds or drops the background.
        val isSelected = enabled.value && pagerState.intValue == pageIndex
        
        if (isSelected) {
            val bgColor = MaterialTheme.colors.primary.copy(alpha = 0.4f)
            background(
                color = bgColor,
                shape = RectangleShape
            )
        } else {
            this
        }
    }
}
