/*
 * Wraps first and second as one SequentialAction and posts it to the OneClickWrapper instead of
 * running them at once.
 */
package app.permission

import app.click.OneClickWrapper
import kotlin.jvm.internal.Lambda

internal class PostSequentialAction(
    private val scheduler: OneClickWrapper,
    private val first: () -> Unit,
    private val second: () -> Unit,
): Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        scheduler.post(SequentialAction(first, second), false)
    }
}
