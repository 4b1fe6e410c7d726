/*
 * Supplies Hilt integration for the second main activity, extending BaseActivity2. A
 * WidgetContextListener given this activity and 1 is registered in the constructor and runs when
 * androidx provides the context during super.onCreate. The ActivityComponentManager is built
 * lazily under a lock. It backs generatedComponent and hands out the SavedStateHandleHolder. That
 * holder receives creation extras in onCreate if empty and is cleared in onDestroy.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.solrelix.baselib.base.BaseActivity2;

import widget.WidgetContextListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_MainActivity2 extends BaseActivity2 implements GeneratedComponentManager {
    /**
     * Volatile pairs with the double-checked null test so no thread reads a half-built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder extrasHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_MainActivity2() {
        addOnContextAvailableListener(new WidgetContextListener(this, 1));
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
        // Hilt's factory is layered over the superclass factory, which serves ViewModels Hilt does
        // not bind.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-Hilt applications skip this block, leaving extrasHolder null for onDestroy to
        // detect.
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
