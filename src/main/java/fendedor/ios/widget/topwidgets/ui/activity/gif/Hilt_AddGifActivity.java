/*
 * Equips the subclassing activity with Hilt support. It registers a context-available listener in
 * the constructor and creates one ActivityComponentManager lazily. That manager provides the
 * generated component and the SavedStateHandleHolder read in onCreate. The view-model factory is
 * wrapped by Hilt's. onDestroy, which is overridable here, clears the holder if onCreate set one.
 */
package fendedor.ios.widget.topwidgets.ui.activity.gif;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import fendedor.ios.widget.topwidgets.ui.activity.BaseWidgetActivity;

import gifsupport.GifContextListener;

public abstract class Hilt_AddGifActivity extends BaseWidgetActivity implements GeneratedComponentManager
{
    /**
     * Shared by generatedComponent and onCreate through getComponentManager; volatile supports its
     * lock-free first read.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;
    public SavedStateHandleHolder creationState;

    public Hilt_AddGifActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // The listener is registered before onCreate and receives this activity, on which it acts
        // once the context is available.
        this.addOnContextAvailableListener(new GifContextListener(this));
    }
    
    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
    
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The repeated check under the lock ensures a waiting thread does not build a
                // duplicate manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory from the superclass is passed to Hilt as the delegate for view
        // models it does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // When the application is not a GeneratedComponentManager, nothing is stored and onDestroy
        // has nothing to clear.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.creationState = this.getComponentManager().getSavedStateHandleHolder();
            // Setting extras only when the holder is invalid keeps extras that are already present
            // unchanged.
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
