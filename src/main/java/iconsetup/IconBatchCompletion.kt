package iconsetup

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/** Lets the batch go on while no pin has failed ([failedRef] counts the failures). */
class IconBatchCompletion(
    private val failedRef: Ref.IntRef,
    private val continuation: Continuation<*>?,
) : suspend (Any?) -> Boolean {
    override suspend fun invoke(result: Any?): Boolean = failedRef.element == 0
}
