/*
 * Calls MyScreen with onClick and enabled, passing flags with bit 0 forced on through Ec.y_2.b.
 */
package app.theme

import kotlin.jvm.internal.Lambda

class ScreenWrapper(
    private val flags: Int,
    private val onClick: () -> Unit,
    private val enabled: Boolean
) : Lambda<Unit>(2), (Q.k_2, Int) -> Unit {
    override operator fun invoke(composer: Q.k_2, changed: Int) {
        MyScreen(Ec.y_2.b(flags or 1), composer, onClick, enabled)
    }
}
