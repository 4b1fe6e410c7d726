/*
 * Default factory for LocalSnackbarData; it always supplies null.
 */
package app.widget2

object NullSupplier : () -> SnackbarData? {
    override fun invoke(): SnackbarData? = null
}
