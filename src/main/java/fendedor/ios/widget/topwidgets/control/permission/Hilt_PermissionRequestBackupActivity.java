/*
 * Overrides inject() so the generated component injects a PermissionRequestBackupActivity at most
 * once per instance, and the constructor adds another context-available listener.
 */
package fendedor.ios.widget.topwidgets.control.permission;

import A5.PermissionRequestBackupActivity_GeneratedInjector;

public abstract class Hilt_PermissionRequestBackupActivity extends PermissionRequestBaseActivity
{
    public boolean injected3 = false;
    
    public Hilt_PermissionRequestBackupActivity() {
        this.addOnContextAvailableListener(new A5.BackupActivityContextListener(this));
    }
    
    @Override
    public final void inject() {
        if (!this.injected3) {
            // The flag is set before injecting, so a throwing injector is not retried; the cast
            // fails unless this object is a PermissionRequestBackupActivity.
            this.injected3 = true;
            ((PermissionRequestBackupActivity_GeneratedInjector)this.generatedComponent()).injectPermissionRequestBackupActivity((PermissionRequestBackupActivity)this);
        }
    }
}
