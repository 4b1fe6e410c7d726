/*
 * Connects the second loading activity to Hilt on top of BaseActivity2. The
 * Loading2ContextListener added in the constructor is invoked by androidx within super.onCreate.
 * onCreate then obtains the SavedStateHandleHolder through the lazily built
 * ActivityComponentManager, but only in a Hilt application. The default ViewModel factory is
 * wrapped by Hilt's activity factory. onDestroy, left open for overriding here, clears the holder
 * if one was stored.
 */
package fendedor.ios.widget.topwidgets.ui.activity.loading2;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.solrelix.baselib.base.BaseActivity2;

import loading.Loading2ContextListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LoadingActivity2 extends BaseActivity2 implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder extrasHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_LoadingActivity2() {
        addOnContextAvailableListener(new Loading2ContextListener(this));
    }
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // First check without the lock for speed once the manager exists; the second check under
        // componentLock keeps creation to a single instance.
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
            // Fills an empty holder with the activity's default creation extras.
            if (holder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application is not a Hilt component manager, because onCreate then skips
        // assigning it.
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
