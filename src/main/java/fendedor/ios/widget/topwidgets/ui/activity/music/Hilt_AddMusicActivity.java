/*
 * Hilt layer for the add-music activity, built on BaseWidgetActivity. The constructor adds a
 * MusicContextListener, which androidx calls inside super.onCreate, before the holder setup. The
 * ActivityComponentManager is made once, when first requested, and provides both the generated
 * component and the SavedStateHandleHolder. That holder is kept from onCreate, topped up with
 * creation extras if empty, and cleared in the final onDestroy.
 */
package fendedor.ios.widget.topwidgets.ui.activity.music;

import music.MusicContextListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import fendedor.ios.widget.topwidgets.ui.activity.BaseWidgetActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_AddMusicActivity extends BaseWidgetActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder extrasHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public Hilt_AddMusicActivity() {
        addOnContextAvailableListener(new MusicContextListener(this));
    }

    /**
     * The outer null test avoids locking after creation. The inner test under componentLock
     * prevents a second manager when two threads race.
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
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory as the fallback beneath Hilt's, so unbound ViewModels
        // still come from it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a Hilt application yields a holder; otherwise extrasHolder remains null.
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
        super.onDestroy();
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
