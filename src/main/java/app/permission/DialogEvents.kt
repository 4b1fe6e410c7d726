/*
 * Listener contract for a dialog's open, close, dismiss and purchase-result events.
 */
package app.permission

        interface DialogEvents { fun onOpen(); fun onClose(); fun onResult(info: PurchaseInfo, status: String, message: String); fun onDismiss(); }
