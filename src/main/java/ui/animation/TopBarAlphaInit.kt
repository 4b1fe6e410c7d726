/*
 * Producer that sets the top bar alpha state to 1, fully opaque, at once.
 */
package ui.animation

import androidx.compose.runtime.ProduceStateScope

class TopBarAlphaInit : suspend (ProduceStateScope<Float>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<Float>) {
        scope.value = 1f
    }
}
