/*
 * Provides Hilt wiring for the activity that extends it. A listener is attached when the context
 * becomes available. One ActivityComponentManager is created lazily and shared by
 * generatedComponent and onCreate. View models go through Hilt's factory, with the default one as
 * its fallback. A SavedStateHandleHolder taken in onCreate is cleared in onDestroy, which
 * subclasses may override.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.shortcut.BaseWidgetActivity;

import distancesupport.DistanceContextListener;

public abstract class Hilt_AddDistanceActivity extends BaseWidgetActivity implements GeneratedComponentManager
{
    /**
     * volatile so that the first, unsynchronized null check in getComponentManager sees a manager
     * that has been fully initialised.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;
    public SavedStateHandleHolder creationState;

    public Hilt_AddDistanceActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registered at construction time, ahead of onCreate, when context-available listeners are
        // dispatched.
        this.addOnContextAvailableListener(new DistanceContextListener(this));
    }
    
    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
    
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Double-checked under componentManagerLock, so racing first callers end up with
                // one shared manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the superclass factory to use for view models outside Hilt's
        // bindings.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Skipped for applications that do not implement GeneratedComponentManager, leaving
        // creationState null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.creationState = this.getComponentManager().getSavedStateHandleHolder();
            // A holder that already has extras keeps them; new extras are set only while it
            // reports invalid.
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
