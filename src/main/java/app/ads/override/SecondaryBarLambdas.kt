package app.ads.override

import kotlin.jvm.internal.Lambda
import M.G3_2
import M.n1_2
import Q.k_2

object SecondaryBarLambdas {
    /**
     * Each Y.a_2 wraps one shared singleton instance, so no new lambda object is built per access.
     */
    val titleContent: Y.a_2 = Y.a_2(-298183808, false, SecondaryTitleContent.instance)
    val backButtonContent: Y.a_2 = Y.a_2(-1025088478, false, SecondaryBackContent.instance)

    class SecondaryTitleContent : Lambda<Unit>(2), (k_2, Int) -> Unit {
        override fun invoke(composer: k_2, changed: Int) {
            // Only bits 0, 1 and 3 of changed are tested; changed of 6 still matches 2.
            if ((changed and 0xb) == 2 && composer.r()) {
                composer.w()
            } else {
                // Same call shape as the debug title; only the literal differs.
                G3_2.b(
                    "本地覆写开关", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070,
                )
            }
        }

        companion object {
            val instance = SecondaryTitleContent()
        }
    }

    class SecondaryBackContent : Lambda<Unit>(2), (k_2, Int) -> Unit {
        override fun invoke(composer: k_2, changed: Int) {
            if ((changed and 0xb) == 2 && composer.r()) {
                composer.w()
            } else {
                n1_2.b(
                    N.a_2.a(),
                    "Back",
                    null,
                    0L,
                    composer,
                    48, 12,
                )
            }
        }

        companion object {
            val instance = SecondaryBackContent()
        }
    }
}
