/*
 * Draws a list row holding a feedback card whose action is onLoad, padded vertically and not
 * horizontally. The card's third flag is true only while progress holds Direction.Forward.
 * progress is read through State.value inside composition, so the row recomposes when the
 * direction changes. When the changed flags and the composer both show nothing to redo, the whole
 * body is skipped with skipToGroupEnd.
 */
package app.theme

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.vivo.Direction
import app.widget2.FeedbackScreen
import colors.withAlpha
import app.ui.dimension.scaledDp
import ui.theme.ColorPalette

class LoadingItem(
    private val onLoad: () -> Unit,
    private val progress: State<Direction>
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // Skip recomposition when the inputs are unchanged
        if ((p3 and 0x51) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // The 24 top and 40 bottom go through scaledDp with the composer, so the final dp
            // values depend on scaledDp, while start and end stay at exactly zero.
            val modifier = Modifier.padding(
                start = 0.dp,
                top = scaledDp(24, p2),
                end = 0.dp,
                bottom = scaledDp(40, p2)
            )
            FeedbackScreen.FeedbackCard(
                modifier,
                false,
                progress.value == Direction.Forward,
                ColorPalette.primary.withAlpha(0.1f),
                ColorPalette.primary,
                ColorPalette.primary.withAlpha(0.6f),
                onLoad,
                p2,
                224256,
                2
            )
        }
    }
}
