/*
 * Hands back the same stored object on every call.
 */
package shared

/** Always gives [value]. */
class ConstantSupplier(private val value: Any?, private val index: Int) : () -> Any? {
    /**
     * Returns the very reference given to the constructor.
     */
    override fun invoke(): Any? = value
}
