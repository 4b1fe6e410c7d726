/*
 * Lets the SyneNo success activity obtain a Hilt component from one ActivityComponentManager
 * created on first use. The constructor registers a context-available listener that AndroidX runs.
 * onCreate reads the component's SavedStateHandleHolder into retainedHolder and gives it creation
 * extras if it is invalid. onDestroy clears the same holder.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setupsuccess;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.solrelix.baselib.base.BaseActivity2;

import setupsuccesslisteners.SyneNoSuccessContextListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SyneNoSuccessActivity extends BaseActivity2 implements GeneratedComponentManager {
    public SavedStateHandleHolder retainedHolder;
    /**
     * Volatile because getComponentManager reads it outside the lock before deciding to
     * synchronize.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public Hilt_SyneNoSuccessActivity() {
        this.componentLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new SyneNoSuccessContextListener(this));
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
        // Later calls return the stored manager without taking the lock.
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to Hilt's activity factory, with the superclass factory as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Runs before the holder step. When the application is not a GeneratedComponentManager,
        // that step is skipped and retainedHolder stays null.
        super.onCreate(bundle);
        // Hand the creation extras to the holder when it still needs them.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.retainedHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.retainedHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.retainedHolder;
        // Null when onCreate skipped fetching a holder.
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
