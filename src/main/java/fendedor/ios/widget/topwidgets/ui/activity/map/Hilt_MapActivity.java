/*
 * Adds Hilt wiring to the map activity over BaseActivity2. The MapContextListener from the
 * constructor is dispatched by androidx inside super.onCreate. The component manager is created on
 * first use and shared by generatedComponent and onCreate. onCreate keeps the
 * SavedStateHandleHolder it returns, giving it creation extras when it has none. ViewModel
 * creation passes through Hilt's factory wrapped around the base one, and the final onDestroy
 * clears the holder.
 */
package fendedor.ios.widget.topwidgets.ui.activity.map;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.solrelix.baselib.base.BaseActivity2;

import map.MapContextListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MapActivity extends BaseActivity2 implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder extrasHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public Hilt_MapActivity() {
        addOnContextAvailableListener(new MapContextListener(this));
    }
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Lazily creates the manager with double-checked locking on componentLock. Later calls return
     * the same instance without locking.
     */
    public final ActivityComponentManager getComponentManager() {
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            extrasHolder = holder;
            // isInvalid marks a holder with no extras, so the default creation extras are set
            // before any ViewModel needs them.
            if (holder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guards against a null holder, which happens when the application is not a Hilt component
        // manager.
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
