/*
 * Zero-argument lambda that runs first and then second; if first throws, second does not run.
 */
package app.permission

import kotlin.jvm.internal.Lambda

internal class SequentialAction(
    private val first: () -> Unit,
    private val second: () -> Unit,
): Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        first()
        second()
    }
}
