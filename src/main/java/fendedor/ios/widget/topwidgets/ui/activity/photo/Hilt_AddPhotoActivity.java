/*
 * Hilt integration for the add-photo activity, extending the BaseWidgetActivity from app.shortcut.
 * An IndexedContextListener constructed with this activity and 0 is registered at construction and
 * is run by androidx during super.onCreate. A single ActivityComponentManager, built lazily,
 * yields the generated component and the SavedStateHandleHolder. onCreate seeds that holder with
 * creation extras when it is empty, and onDestroy clears it.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo;

import photo.IndexedContextListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.shortcut.BaseWidgetActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_AddPhotoActivity extends BaseWidgetActivity implements GeneratedComponentManager {
    /**
     * Volatile so the lock-free read in getComponentManager never sees a partly built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder extrasHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_AddPhotoActivity() {
        addOnContextAvailableListener(new IndexedContextListener(this, 0));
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
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory, which remains the fallback for
        // ViewModels Hilt does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            extrasHolder = holder;
            // An invalid holder has no extras yet, so the defaults are supplied here.
            if (holder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if onCreate skipped the holder because the application is not a Hilt component
        // manager.
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
