/*
 * Lets the activity that extends it take part in Hilt injection. A context-available listener is
 * registered when the object is built. A lazily created ActivityComponentManager supplies the
 * generated component and, during onCreate, a SavedStateHandleHolder. View models are created
 * through Hilt's factory around the default one. The final onDestroy clears the stored holder.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon;

import activitysupport.IndexedContextListener;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.solrelix.baselib.base.BaseActivity2;

public abstract class Hilt_CustomIconSetupActivity2 extends BaseActivity2 implements GeneratedComponentManager
{
    /**
     * volatile so that the unsynchronized check in getComponentManager sees a fully constructed
     * manager once it is set.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;
    public SavedStateHandleHolder creationState;

    public Hilt_CustomIconSetupActivity2() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Added before onCreate, so the listener receives this activity as soon as the context
        // becomes available.
        this.addOnContextAvailableListener(new IndexedContextListener(this, 2));
    }
    
    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
    
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Repeating the null test under the lock keeps racing callers from creating two
                // managers.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory falls back to the superclass factory for view models it does not bind.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Without a GeneratedComponentManager application, no holder is taken and creationState
        // remains null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.creationState = this.getComponentManager().getSavedStateHandleHolder();
            // A holder that already has extras keeps them; new extras are set only while it is
            // invalid.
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
