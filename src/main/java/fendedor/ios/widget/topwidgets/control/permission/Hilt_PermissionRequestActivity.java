/*
 * Overrides inject() so the generated component injects a PermissionRequestActivity at most once
 * per instance, and registers one more context-available listener at construction.
 */
package fendedor.ios.widget.topwidgets.control.permission;

import A5.PermissionRequestActivity_GeneratedInjector;

public abstract class Hilt_PermissionRequestActivity extends PermissionRequestBaseActivity
{
    public boolean injected2 = false;
    
    public Hilt_PermissionRequestActivity() {
        this.addOnContextAvailableListener(new A5.ActivityContextListener(this, 0));
    }
    
    @Override
    public final void inject() {
        if (!this.injected2) {
            // The flag is set before the call, so an injector that throws is not retried; the cast
            // needs this object to be a PermissionRequestActivity.
            this.injected2 = true;
            ((PermissionRequestActivity_GeneratedInjector)this.generatedComponent()).injectPermissionRequestActivity((PermissionRequestActivity)this);
        }
    }
}
