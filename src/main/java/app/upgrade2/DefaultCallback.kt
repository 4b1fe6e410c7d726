/*
 * Singleton no-argument function that does nothing, usable as a default callback.
 */
package app.upgrade2

/**
 * 默认啥也不做的回调
 */
object DefaultCallback : () -> Unit {
    override fun invoke() {
        // NO-OP
    }
}
