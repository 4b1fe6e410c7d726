/*
 * Contract with three handlers, one each for the primary, secondary and tertiary actions.
 */
package app.permission

interface ThreeActionCallback {
    fun onPrimary()
    fun onSecondary()
    fun onTertiary()
}
