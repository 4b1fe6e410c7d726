/*
 * Adds Hilt dependency-injection support to the activity that extends it. The constructor
 * registers a context-available listener. getComponentManager lazily builds one
 * ActivityComponentManager, which both generatedComponent and onCreate use. View models are made
 * through Hilt's wrapper around the default factory. onCreate stores a SavedStateHandleHolder that
 * onDestroy later clears.
 */
package fendedor.ios.widget.topwidgets.ui.activity.controlcenter.permission;

import permissionsupport.ActivityContextListener;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.solrelix.baselib.base.BaseActivity2;

public abstract class Hilt_PermissionControllerActivity extends BaseActivity2 implements GeneratedComponentManager<Object>
{
    /**
     * Created lazily by getComponentManager. It is volatile so that a thread which reads it as
     * non-null also sees a fully constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;
    /**
     * Stays null when the application does not implement GeneratedComponentManager, which is why
     * onDestroy checks it for null before clearing.
     */
    public SavedStateHandleHolder creationState;

    public Hilt_PermissionControllerActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // The listener keeps a reference to this activity and is invoked once the activity's
        // context becomes available during onCreate.
        this.addOnContextAvailableListener(new ActivityContextListener(this));
    }
    
    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
    
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked a second time under the lock, so that two threads which both saw null
                // outside it create just one manager between them.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.creationState = this.getComponentManager().getSavedStateHandleHolder();
            if (this.creationState.isInvalid()) {
                this.creationState.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        final SavedStateHandleHolder creationState = this.creationState;
        if (creationState != null) {
            creationState.clear();
        }
    }
}
