package app.ads.override

import app.debug.DebugScreen
import kotlin.jvm.internal.Lambda
import M.G3_2
import M.n1_2
import Q.k_2

// 调试页面标题与返回图标的内容回调
object DebugBarLambdas {
    /**
     * Each Y.a_2 wraps one shared singleton instance, so no new lambda object is built per access.
     */
    val titleContent: Y.a_2 = Y.a_2(-1443168118, false, DebugTitleContent.instance)
    val backButtonContent: Y.a_2 = Y.a_2(-72021080, false, BackButtonContent.instance)

    class DebugTitleContent : Lambda<Unit>(2), (k_2, Int) -> Unit {
        override fun invoke(composer: k_2, changed: Int) {
            // 0xb is binary 1011, so bit 2 is ignored: changed of 2 or 6 both give 2 and may take
            // the w() branch.
            if ((changed and 0xb) == 2 && composer.r()) {
                composer.w()
            } else {
                val debugScreen = DebugScreen.DebugMainScreen
                G3_2.b(
                    "Debug", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070,
                )
            }
        }

        companion object {
            /**
             * Single instance reused by titleContent above.
             */
            val instance = DebugTitleContent()
        }
    }

    class BackButtonContent : Lambda<Unit>(2), (k_2, Int) -> Unit {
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
            val instance = BackButtonContent()
        }
    }
}
