package ui.animation

import android.view.MotionEvent
import androidx.compose.runtime.MutableFloatState

/**
 * ACTION_MOVE also maps to 1.0, so a pressed item springs back once the finger moves.
 */
class PressScaleLambda(val scale: MutableFloatState) : (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        // Shrinks while the pointer is down, restores on any other action
        scale.floatValue = if (event.action == MotionEvent.ACTION_DOWN) 0.8f else 1.0f
    }
}
