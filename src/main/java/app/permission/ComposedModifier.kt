/*
 * Builds a composable modifier for a submit control that draws HighlightIndication on the given
 * interaction source and sends taps to DelayedSubmitAction with a 300 ms delay.
 */
package app.permission

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import app.weather.coroutines.CityWithCoord
import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherViewModel

/**
 * The returned lambda remembers its own coroutine scope and a click flag that starts true, so each
 * place it is composed keeps separate state. clickable is always enabled, and the flag and its
 * setter go to the action instead. The enabled argument fills the action's isEditMode slot, and
 * status, focusManager and the three callbacks pass through unchanged.
 */
fun ComposedModifier(
    stateHolder: MutableInteractionSource,
    enabled: Boolean,
    status: AddWeatherViewModel.LocatingStatus,
    focusManager: FocusManager,
    onClick: () -> Unit,
    onResult: (CityWithCoord) -> Unit,
    onFailed: () -> Unit
): @Composable Modifier.() -> Modifier = {
    val scope = rememberCoroutineScope()
    val (clickEnabled, onClickEnabledChanged) = remember { mutableStateOf(true) }
    clickable(
        interactionSource = stateHolder,
        indication = HighlightIndication,
        enabled = true,
        onClick = DelayedSubmitAction(
            clickEnabled,
            onClickEnabledChanged,
            scope,
            300L,
            enabled,
            status,
            focusManager,
            onClick,
            onResult,
            onFailed
        )
    )
}
