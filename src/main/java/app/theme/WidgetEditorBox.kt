/*
 * Assembles a constraint layout by hand around SettingIconContent2. It keeps a Measurer, a scope
 * and a remeasure flag, and hosts the content in a MultiMeasureLayout whose semantics expose the
 * measurer.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy

class WidgetEditorBox(
    private val visible: Boolean
) {
    @Composable
    operator fun invoke() {
        // Remembered without keys, so the measurer, the scope and the flag stay the same across
        // recompositions.
        val measurer = remember { Measurer() }
        val scope = remember { ConstraintLayoutScope() }
        val remeasureRequesterState = remember { mutableStateOf(false) }
        val (measurePolicy, onHelpersChanged) =
            rememberConstraintLayoutMeasurePolicy(scope, remeasureRequesterState, measurer)
        // MultiMeasureLayout lets a child be measured more than once per pass, which the
        // constraint solver may need.
        MultiMeasureLayout(
            modifier = Modifier.semantics(mergeDescendants = false, properties = SemanticsLambda(measurer)),
            content = { SettingIconContent2(scope, onHelpersChanged, visible).invoke() },
            measurePolicy = measurePolicy
        )
    }
}
