/*
 * One shared Boolean callback that ignores its argument and does nothing.
 */
package app.syneno

import kotlin.jvm.internal.Lambda

internal object NoOpBooleanCallback : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        return
    }
}
