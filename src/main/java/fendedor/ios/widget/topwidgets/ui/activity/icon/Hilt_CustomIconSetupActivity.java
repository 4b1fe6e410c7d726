/*
 * Builds Hilt support into its subclassing activity. The constructor attaches a context-available
 * listener. getComponentManager makes one ActivityComponentManager on first call and reuses it for
 * generatedComponent and onCreate's SavedStateHandleHolder lookup. Hilt's view-model factory wraps
 * the superclass factory. The final onDestroy clears the holder once the superclass has torn down.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon;

import controlcentersupport.ControlCenterListContextListener;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.solrelix.baselib.base.BaseActivity2;

public abstract class Hilt_CustomIconSetupActivity extends BaseActivity2 implements GeneratedComponentManager
{
    /**
     * Guarded by double-checked locking: volatile for the unlocked read and componentManagerLock
     * for creation.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;
    public SavedStateHandleHolder creationState;

    public Hilt_CustomIconSetupActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // The listener is bound to this activity in the constructor and fires when onCreate makes
        // the context available.
        this.addOnContextAvailableListener(new ControlCenterListContextListener(this, 1));
    }
    
    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
    
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Rechecked inside the lock so that concurrent first calls do not each create a
                // manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory serves as the delegate when Hilt has no binding for a requested
        // view model.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // A non-Hilt application skips this block, so creationState is left null and later cleanup
        // does nothing.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.creationState = this.getComponentManager().getSavedStateHandleHolder();
            // Extras are written only while the holder is invalid, so existing extras are
            // preserved.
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
