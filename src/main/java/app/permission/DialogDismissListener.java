/*
 * When the upsell sheet's dialog is dismissed, makes sure the upgrade manager is initialized and
 * then tells the sheet's listener, if any, through onDismiss.
 */
package app.permission;

import android.content.DialogInterface;

import dialog.UpgradeDialogListener;
import upgrade.UpgradeManager;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final UpsellBottomSheet sheet;

    public DialogDismissListener(UpsellBottomSheet upsellBottomSheet) {
        this.sheet = upsellBottomSheet;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Initialization comes first, so the manager is ready before the listener reacts.
        UpgradeManager manager = UpgradeManager.getInstance();
        manager.ensureInitialized();
        UpgradeDialogListener listener = this.sheet.listener;
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
