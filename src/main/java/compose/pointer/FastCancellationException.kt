/*
 * Cancellation exception whose fillInStackTrace clears the trace instead of capturing one.
 */
package compose.pointer

import java.util.concurrent.CancellationException

/**
 * 不记录堆栈轨迹的取消异常。
 *
 * @param message 异常消息
 */
internal class FastCancellationException(message: String) : CancellationException(message) {
    override fun fillInStackTrace(): Throwable {
        setStackTrace(emptyArray())
        return this
    }
}
