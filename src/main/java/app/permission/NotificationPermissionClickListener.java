/*
 * Handles the accept tap on the upsell sheet. It launches the sheet's state holder and marks the
 * session as launched. It then either asks for the notification permission or acts on the holder's
 * status. Finally it tells the listener onAccept and dismisses the sheet. The state holder and the
 * listener may each be null, and each step that needs one is skipped without it.
 */
package app.permission;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import callbacks.LaunchCallback;
import dialog.UpgradeDialogListener;
import session.SessionFlags;
import store.UpgradeStateHolder;
import store.UpgradeStore;
import upgrade.UpgradeManager;

public final class NotificationPermissionClickListener implements View.OnClickListener {
    public final UpsellBottomSheet sheet;

    public NotificationPermissionClickListener(UpsellBottomSheet upsellBottomSheet) {
        this.sheet = upsellBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UpsellBottomSheet sheet = this.sheet;
        Activity activity = sheet.activity;
        UpgradeStateHolder stateHolder = sheet.stateHolder;
        if (stateHolder != null) {
            stateHolder.launch(activity, null);
        }
        UpgradeManager.getInstance();
        // Set whether or not a state holder exists.
        SessionFlags.launched = true;
        if (stateHolder != null) {
            stateHolder.isModeA = pc.l.b(sheet.mode, "A");
        }
        // Ask for the notification permission on API 33+ while the stored counter is below 2
        if (sheet.getContext().checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0
                && sheet.getPreferences().storage.getInt(0, "v1_usp_tnrnp") < 2 && Build.VERSION.SDK_INT >= 33) {
            l1.b_2.a(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1001);
        } else if (stateHolder != null) {
            // Status 1 launches again with a LaunchCallback bound to the sheet; status 3 shows the
            // denied-permission text through the configured store; any other status does nothing.
            int status = stateHolder.getStatus(pc.l.b(sheet.mode, "A"));
            if (status == 1) {
                stateHolder.launch(activity, new LaunchCallback(sheet));
            } else if (status == 3) {
                String message = activity.getString(R.string.notification_permission_denied);
                // Each manager lookup is initialized before its config or context is read.
                UpgradeManager storeManager = UpgradeManager.getInstance();
                storeManager.ensureInitialized();
                UpgradeStore store = storeManager.config.store;
                UpgradeManager contextManager = UpgradeManager.getInstance();
                contextManager.ensureInitialized();
                store.showMessage(contextManager.context, message);
            }
        }
        UpgradeManager manager = UpgradeManager.getInstance();
        manager.ensureInitialized();
        // Runs on every path, after the permission request or the status handling.
        UpgradeDialogListener listener = sheet.listener;
        if (listener != null) {
            listener.onAccept();
        }
        sheet.dismiss();
    }
}
