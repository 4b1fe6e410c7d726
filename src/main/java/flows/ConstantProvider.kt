/*
 * A function object that returns the value it was built with on every call, null included.
 */
package flows

/** Always gives [value]. */
class ConstantProvider(private val value: Any?, private val index: Int) : () -> Any? {
    override fun invoke(): Any? = value
}
