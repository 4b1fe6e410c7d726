package app.syneno

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import app.ui.dimension.getDimensionInComposition
import fendedor.ios.widget.topwidgets.R

/**
 * Renders an arrow icon whose rotation is animated:
 * 0° when expanded, 180° when collapsed.
 *
 * @param expanded Whether the section is currently expanded.
 * @param sectionTitle Content description of the arrow; empty when null.
 */
@Composable
fun RotatingArrowIcon(expanded: Boolean, sectionTitle: String?) {
    // Keyed on expanded, so the target is rebuilt only when expanded changes.
    val targetValue by remember(expanded) {
        mutableFloatStateOf(if (expanded) 0.0f else 180.0f)
    }
    // A change of target animates from the current angle rather than jumping. The label only names
    // the animation.
    val rotation by animateFloatAsState(targetValue, label = "arrow_anim")
    Image(
        painter = painterResource(R.drawable.ic_section_arrow),
        contentDescription = sectionTitle ?: "",
        modifier = Modifier
            .size(32.getDimensionInComposition())
            .rotate(rotation)
    )
}
