/*
 * Draws one list item: a FeedbackScreen button that receives onClose, uses spacing from Dimensions
 * values 24 and 40, and gets a flag that is true only while the observed direction is Forward.
 */
package app.theme

import androidx.compose.ui.Modifier
import dimens.Dimensions
import app.widget2.FeedbackScreen
import kotlin.jvm.internal.Lambda
import navigation.Direction

class DirectionalButtonItem(private val onClose: () -> Unit, private val direction: Q.r1_2<Direction>) :
    Lambda<Unit>(3), (D.b_2, Q.k_2, Int) -> Unit {
    override operator fun invoke(itemScope: D.b_2, composer: Q.k_2, changed: Int) {
        // With changed = 16, 16 and 0x51 is 16, so if composer.r() also holds, only composer.w()
        // runs and no button is emitted.
        if ((changed and 0x51) == 16 && composer.r()) {
            composer.w()
        } else {
            FeedbackScreen.button(
                androidx.compose.foundation.layout.f_2.j(
                    Modifier,
                    0.0f,
                    Dimensions.getDimensionInComposition(24, composer),
                    0.0f,
                    Dimensions.getDimensionInComposition(40, composer),
                    5
                ),
                false,
                direction.value == Direction.Forward,
                0L,
                0L,
                0L,
                onClose,
                composer,
                0,
                58
            )
        }
    }
}
