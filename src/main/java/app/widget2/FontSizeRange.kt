package app.widget2

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * A range of font sizes usable on a widget.
 *
 * @property min minimum size
 * @property max maximum size
 * @property step step between minimum and maximum sizes
 */
data class FontSizeRange(
    val min: TextUnit,
    val max: TextUnit,
    val step: TextUnit = DEFAULT_STEP,
) {
    init {
        // Equal bounds fail too; min and max must share a unit type, or the comparison throws.
        require(min < max) { "min should be less than max, $this" }
        require(step.value > 0) { "step should be greater than 0, $this" }
    }

    companion object {
        /**
         * The step used between font sizes.
         */
        val DEFAULT_STEP = 1.sp
    }
}
