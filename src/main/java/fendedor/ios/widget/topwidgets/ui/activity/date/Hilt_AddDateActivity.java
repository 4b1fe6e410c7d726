/*
 * Supplies Hilt injection plumbing to the activity that extends it. Construction registers a
 * context-available listener. A single lazily built ActivityComponentManager backs
 * generatedComponent and the SavedStateHandleHolder read in onCreate. The default view-model
 * factory is wrapped by Hilt's. onDestroy clears the stored holder; it is not final here, so
 * subclasses may override it.
 */
package fendedor.ios.widget.topwidgets.ui.activity.date;

import datesupport.DateContextListener;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import fendedor.ios.widget.topwidgets.ui.activity.BaseWidgetActivity;

public abstract class Hilt_AddDateActivity extends BaseWidgetActivity implements GeneratedComponentManager
{
    /**
     * Lazily assigned under componentManagerLock; volatile makes the unlocked null check in
     * getComponentManager reliable across threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;
    public SavedStateHandleHolder creationState;

    public Hilt_AddDateActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Added in the constructor so that the listener is registered before onCreate makes the
        // context available.
        this.addOnContextAvailableListener(new DateContextListener(this, 1));
    }
    
    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
    
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Re-checking inside the synchronized block prevents a second manager when two
                // threads race past the first null check.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes the delegate that Hilt's factory falls back to for view
        // models it does not supply.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // In an application that is not a GeneratedComponentManager, no holder is fetched and
        // creationState remains null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.creationState = this.getComponentManager().getSavedStateHandleHolder();
            // Extras are stored only while the holder reports itself invalid, so existing extras
            // are never overwritten.
            if (this.creationState.isInvalid()) {
                this.creationState.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        final SavedStateHandleHolder creationState = this.creationState;
        if (creationState != null) {
            creationState.clear();
        }
    }
}
