/*
 * Shared no-op action for places that require a () -> Unit callback.
 */
package app.permission

        object ReturnUnitActionCopy : () -> Unit {
    override fun invoke() = Unit
}
