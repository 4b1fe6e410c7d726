/*
 * Handles a tap on the upsell sheet's action view as a close. The sheet's listener, if set, gets
 * onClose and then onCancel. The upgrade manager is then initialized and the sheet is dismissed.
 */
package app.permission;

import android.view.View;

import dialog.UpgradeDialogListener;
import upgrade.UpgradeManager;

public final class DialogActionClickListener implements View.OnClickListener {
    public final UpsellBottomSheet sheet;

    public DialogActionClickListener(UpsellBottomSheet upsellBottomSheet) {
        this.sheet = upsellBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UpsellBottomSheet sheet = this.sheet;
        UpgradeDialogListener listener = sheet.listener;
        if (listener != null) {
            listener.onClose();
        }
        if (listener != null) {
            listener.onCancel();
        }
        UpgradeManager manager = UpgradeManager.getInstance();
        manager.ensureInitialized();
        sheet.dismiss();
    }
}
