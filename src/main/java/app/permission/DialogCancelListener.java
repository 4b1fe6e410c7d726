/*
 * Forwards a cancel of the upsell sheet's dialog to the sheet's listener as onCancel; with no
 * listener set, the cancel is ignored.
 */
package app.permission;

import android.content.DialogInterface;

import dialog.UpgradeDialogListener;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final UpsellBottomSheet sheet;

    public DialogCancelListener(UpsellBottomSheet upsellBottomSheet) {
        this.sheet = upsellBottomSheet;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        // The listener is read when the cancel happens, not at construction.
        UpgradeDialogListener listener = this.sheet.listener;
        if (listener != null) {
            listener.onCancel();
        }
    }
}
