/*
 * Hilt base class for the icon setup activity, layered over BaseActivity2. A SetupContextListener
 * is registered at construction and fires when androidx makes the context available inside
 * super.onCreate. After that, onCreate takes the SavedStateHandleHolder from the lazily created
 * component manager and gives it creation extras if it has none. ViewModel lookups go through
 * Hilt's activity factory, which wraps the superclass default, and the final onDestroy releases
 * the holder.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon.setup;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.solrelix.baselib.base.BaseActivity2;

import setup.SetupContextListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_IconSetupActivity extends BaseActivity2 implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder extrasHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public Hilt_IconSetupActivity() {
        addOnContextAvailableListener(new SetupContextListener(this));
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the unsynchronized test skips the lock once the manager exists.
        // The second test inside componentLock stops two threads from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            extrasHolder = holder;
            // An invalid holder has no extras yet, so the activity's default creation extras are
            // supplied to it here.
            if (holder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
