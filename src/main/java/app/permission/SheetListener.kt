/*
 * Listener for a sheet's show, next, back and dismiss events.
 */
package app.permission

interface SheetListener {
    fun onShow()
    fun onNext()
    fun onBack()
    fun onDismiss()
}
