/*
 * Wires the icon preview activity into Hilt on top of BaseActivity2. It builds one
 * ActivityComponentManager per activity on first demand, exposes that manager's component, and
 * routes the default ViewModel factory through Hilt. It also keeps a SavedStateHandleHolder from
 * onCreate to onDestroy. The AddBatteryContextListener registered in the constructor is dispatched
 * by androidx inside super.onCreate, so it runs before onCreate fetches the holder.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon.preview;

import battery.AddBatteryContextListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.solrelix.baselib.base.BaseActivity2;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_IconPreviewActivity extends BaseActivity2 implements GeneratedComponentManager {
    /**
     * Volatile so that a thread skipping the lock in getComponentManager still sees a fully
     * constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder extrasHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public Hilt_IconPreviewActivity() {
        addOnContextAvailableListener(new AddBatteryContextListener(this, 1));
    }
    @Override
    public final Object generatedComponent() {
        // Goes through getComponentManager, so the first call, from wherever it comes, creates the
        // manager.
        return getComponentManager().generatedComponent();
    }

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
        // A holder is fetched only when the application is itself a Hilt component manager.
        // Otherwise extrasHolder stays null, which is why onDestroy checks it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            extrasHolder = holder;
            if (holder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
