/*
 * Gives the language activity its Hilt plumbing: a per-activity component created when first
 * needed, a ViewModel factory that consults Hilt before the base factory, and a saved-state holder
 * kept from onCreate to onDestroy. The LanguageContextListener added in the constructor receives
 * this activity and the argument 1. It runs once the context is available, which androidx does
 * within super.onCreate, ahead of the holder setup here.
 */
package fendedor.ios.widget.topwidgets.ui.activity.language;

import language.LanguageContextListener;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.solrelix.baselib.base.BaseActivity2;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LanguageActivity extends BaseActivity2 implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder extrasHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public Hilt_LanguageActivity() {
        addOnContextAvailableListener(new LanguageContextListener(this, 1));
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
        // The superclass factory is passed in as the fallback that Hilt's factory wraps, so
        // ViewModels without Hilt bindings are still created by it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            extrasHolder = holder;
            if (holder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy runs first. The null check covers a non-Hilt application, where onCreate
        // never assigned the holder.
        super.onDestroy();
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
