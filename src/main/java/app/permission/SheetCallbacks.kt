/*
 * Callbacks for a sheet's terms, privacy and contribute links, its confirmation and its dismissal.
 */
package app.permission

interface SheetCallbacks {
    fun onTermsClick()
    fun onPrivacyClick()
    fun onContributeClick()
    fun onConfirm()
    fun onDismiss()
}
