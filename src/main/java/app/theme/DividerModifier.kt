/*
 * Produces a composed Modifier. ComposedBlock.start opens a group that composer.G() closes after
 * the result is picked, so both branches pass through the same close.
 */
package app.theme

import androidx.compose.ui.Modifier
import dimens.Dimensions
import helpers.ComposedBlock
import kotlin.jvm.internal.Lambda

class DividerModifier(private val hideBorder: Boolean) : Lambda<Modifier>(3), (Modifier, Q.k_2, Int) -> Modifier {
    // Adds a thin rounded border unless hideBorder is set.
    override operator fun invoke(modifier: Modifier, composer: Q.k_2, changed: Int): Modifier {
        ComposedBlock.start(changed, modifier, "\$this\$composed", composer, 1031493474)
        // The first size argument is half of Dimensions value 1; for example, 2.0 becomes 1.0.
        val result = if (!hideBorder) F0.D_2.a(modifier, Dimensions.getDimensionInComposition(1, composer) / 2.0f, M.h1_2.c(4290101194L), I.f_2.a(Dimensions.getDimensionInComposition(18, composer))) else modifier
        composer.G()
        return result
    }
}
