/*
 * Suspending block that scrolls listState to target.second through D.J_2.f, then sets
 * scrollPending to false once that call returns.
 */
package app.theme

import themes.ThemeEntry

class ThemeLoadCoroutine(
    private val listState: D.J_2,
    private val target: Pair<ThemeEntry.Title, Int>,
    private val scrollPending: Q.l0_2<Boolean>
) : suspend (zc.D_2) -> Unit {

    override suspend fun invoke(scope: zc.D_2) {
        D.J_2.f(listState, target.second)
        scrollPending.value = false
    }
}
