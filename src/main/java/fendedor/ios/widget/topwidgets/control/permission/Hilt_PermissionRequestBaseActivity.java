/*
 * Supplies Hilt wiring for PermissionRequestBaseActivity. It holds a lazily built
 * ActivityComponentManager, which onCreate, generatedComponent() and inject() all reach through
 * getComponentManager(). View models are made through Hilt's activity factory. A
 * SavedStateHandleHolder is fetched in onCreate and cleared in onDestroy.
 */
package fendedor.ios.widget.topwidgets.control.permission;

import A5.PermissionRequestBaseActivity_GeneratedInjector;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PermissionRequestBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object>
{
    /**
     * Volatile, so a thread that reads it as non-null outside the lock also sees a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Holds the manager's SavedStateHandleHolder. It stays null when the application is not a
     * GeneratedComponentManager, and onDestroy checks for that.
     */
    public SavedStateHandleHolder creationExtras;
    public final Object lock = new Object();
    /**
     * Guards only this class's inject(); subclasses that override it use their own flags.
     */
    public boolean injected = false;
    
    public Hilt_PermissionRequestBaseActivity() {
        this.addOnContextAvailableListener(new A5.BaseActivityContextListener(this));
    }
    
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                // The second check inside the lock catches a manager built by another thread while
                // this one waited, so two racing callers get the same instance.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
    
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PermissionRequestBaseActivity_GeneratedInjector)this.generatedComponent()).injectPermissionRequestBaseActivity((PermissionRequestBaseActivity)this);
        }
    }
    
    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.creationExtras = this.getComponentManager().getSavedStateHandleHolder();
            // Extras are filled only when the holder reports itself invalid, so a holder that is
            // already valid keeps what it has.
            if (this.creationExtras.isInvalid()) {
                this.creationExtras.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.creationExtras != null) {
            this.creationExtras.clear();
        }
    }
}
