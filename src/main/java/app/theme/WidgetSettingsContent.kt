/*
 * Builds a multi-measure layout for the settings icon. A remembered scope, a remembered state and
 * a remeasure flag go to Z0.n_2.b, which returns a pair. The first item is used as the measure
 * policy and the second as the callback passed to the content.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.semantics.semantics

@Composable
fun WidgetSettingsContent(showIndicator: Boolean) {
    // These remember calls have no keys, so the same objects are kept across recompositions and
    // are shared by the semantics, the content and the policy.
    val cScope = remember { Z0.z_2() }
    val cState = remember { Z0.p_2() }
    val remeasureState = remember { mutableStateOf(false) }
    val policyAndCallback = Z0.n_2.b(cState, remeasureState, cScope, currentComposer)
    val measurePolicy = policyAndCallback.first as MeasurePolicy
    val onHelpersChanged = policyAndCallback.second as () -> Unit
    MultiMeasureLayout(
        modifier = Modifier.semantics(false, SemanticsSetterLambda(cScope)),
        content = { SettingIconContent(cState, onHelpersChanged, showIndicator) },
        measurePolicy = measurePolicy
    )
}
