/*
 * Callback contract for reporting a selected string item and a confirmation.
 */
package app.permission

        interface ClickCallback {
    fun onSelect(item: String)
    fun onConfirm()
}
