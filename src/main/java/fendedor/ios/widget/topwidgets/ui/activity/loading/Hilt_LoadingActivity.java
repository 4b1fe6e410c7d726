/*
 * Hilt support for the loading activity over BaseActivity2. Construction registers a
 * WidgetContextListener with this activity and 0. androidx calls that listener during
 * super.onCreate, before the holder work in onCreate. The component manager is created once, on
 * the first call to getComponentManager from any path, and it supplies both the generated
 * component and the SavedStateHandleHolder. The holder is seeded with creation extras when empty
 * and cleared in the final onDestroy.
 */
package fendedor.ios.widget.topwidgets.ui.activity.loading;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.solrelix.baselib.base.BaseActivity2;

import widget.WidgetContextListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LoadingActivity extends BaseActivity2 implements GeneratedComponentManager {
    /**
     * Written at most once, under componentLock. Volatile makes that write visible to the
     * lock-free read that follows.
     */
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder extrasHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_LoadingActivity() {
        addOnContextAvailableListener(new WidgetContextListener(this, 0));
    }

    @Override
    public final Object generatedComponent() {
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
        // super.onCreate must come first: it dispatches the context-available listener added in
        // the constructor.
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            extrasHolder = holder;
            // When isInvalid is true the holder has no extras yet, so the activity's default
            // creation extras are stored in it.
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
