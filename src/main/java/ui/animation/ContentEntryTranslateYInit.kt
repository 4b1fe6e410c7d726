/*
 * Producer that sets the slide offset state to 0 as soon as it runs.
 */
package ui.animation

import androidx.compose.runtime.ProduceStateScope

class ContentEntryTranslateYInit : suspend (ProduceStateScope<Float>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<Float>) {
        scope.value = 0f
    }
}
