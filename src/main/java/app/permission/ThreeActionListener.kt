/*
 * Declares the same three handlers as ThreeActionCallback, but as a separate, unrelated interface.
 */
package app.permission

interface ThreeActionListener {
    fun onPrimary()
    fun onSecondary()
    fun onTertiary()
}
