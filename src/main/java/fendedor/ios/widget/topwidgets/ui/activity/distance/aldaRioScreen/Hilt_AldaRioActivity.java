/*
 * Hooks the subclassing activity into Hilt. The constructor adds a context-available listener
 * bound to this activity. getComponentManager creates the ActivityComponentManager on first use
 * and reuses it, both for generatedComponent and for the SavedStateHandleHolder fetched in
 * onCreate. Hilt's view-model factory wraps the superclass one. onDestroy is final and clears the
 * holder when onCreate stored one.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.shortcut.BaseWidgetActivity;

import debugsupport.DebugActivityContextListener;

public abstract class Hilt_AldaRioActivity extends BaseWidgetActivity implements GeneratedComponentManager
{
    /**
     * Built on first use by getComponentManager. volatile plus componentManagerLock give
     * double-checked locking, so concurrent first calls share one instance.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;
    /**
     * Assigned in onCreate, and only when the application implements GeneratedComponentManager;
     * otherwise it is null through onDestroy.
     */
    public SavedStateHandleHolder creationState;

    public Hilt_AldaRioActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // The listener holds this activity and runs once the context is available, which happens
        // inside onCreate.
        this.addOnContextAvailableListener(new DebugActivityContextListener(this, 1));
    }
    
    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
    
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Without this inner check, a thread blocked on the lock would construct a second
                // manager after the first thread finished.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that Hilt's factory can delegate to it for view models
        // that Hilt does not create.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The application type decides whether any holder is tracked at all; a non-Hilt
        // application leaves creationState null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.creationState = this.getComponentManager().getSavedStateHandleHolder();
            // The ViewModel creation extras are stored only when the holder reports itself invalid
            // (it has none yet).
            if (this.creationState.isInvalid()) {
                this.creationState.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        final SavedStateHandleHolder creationState = this.creationState;
        if (creationState != null) {
            creationState.clear();
        }
    }
}
