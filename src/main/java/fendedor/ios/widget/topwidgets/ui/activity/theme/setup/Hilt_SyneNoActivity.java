/*
 * Attaches the SyneNo activity to Hilt through an ActivityComponentManager created lazily under
 * componentLock. Its constructor adds a listener that AndroidX invokes when the activity's context
 * becomes available. onCreate and onDestroy cooperate through retainedHolder: one passes creation
 * extras to the SavedStateHandleHolder if it is invalid, and the other clears it.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.solrelix.baselib.base.BaseActivity2;

import setuplisteners.ThemeSetupContextListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SyneNoActivity extends BaseActivity2 implements GeneratedComponentManager {
    public SavedStateHandleHolder retainedHolder;
    public volatile ActivityComponentManager componentManager;
    /**
     * The lock object for getComponentManager. It is final and set in the constructor, so every
     * call locks on the same object.
     */
    public final Object componentLock;
    public boolean injected;

    public Hilt_SyneNoActivity() {
        this.componentLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ThemeSetupContextListener(this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory in Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hand the creation extras to the holder when it still needs them.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.retainedHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            // The extras are read when onCreate runs, after super.onCreate has completed.
            this.retainedHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Not final, so subclasses can extend teardown. Calling super keeps the holder cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.retainedHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
