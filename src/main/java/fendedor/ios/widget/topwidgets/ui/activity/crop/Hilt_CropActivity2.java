/*
 * Gives its subclass Hilt injection support. A context-available listener is added at
 * construction, and a lazily created ActivityComponentManager serves both generatedComponent and
 * onCreate. View models come from Hilt's wrapper around the default factory. The
 * SavedStateHandleHolder fetched in onCreate is cleared in onDestroy, which is final here, so
 * subclasses cannot bypass that cleanup.
 */
package fendedor.ios.widget.topwidgets.ui.activity.crop;

import activitysupport.IndexedContextListener;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.solrelix.baselib.base.BaseActivity2;

public abstract class Hilt_CropActivity2 extends BaseActivity2 implements GeneratedComponentManager
{
    /**
     * Written once under componentManagerLock; being volatile lets the unlocked first check in
     * getComponentManager safely see the finished object.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;
    public SavedStateHandleHolder creationState;

    public Hilt_CropActivity2() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registered in the constructor, before onCreate, so the listener is in place when the
        // context becomes available.
        this.addOnContextAvailableListener(new IndexedContextListener(this, 1));
    }
    
    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
    
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second null check inside the lock stops a thread that waited on the lock
                // from replacing a manager another thread just built.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory gets the superclass factory as its fallback, so view models that Hilt
        // does not provide are still created the default way.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // If the application does not implement GeneratedComponentManager, this block is skipped
        // and creationState stays null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.creationState = this.getComponentManager().getSavedStateHandleHolder();
            // Extras are stored only while the holder reports itself invalid (it has none yet);
            // otherwise its extras are left untouched.
            if (this.creationState.isInvalid()) {
                this.creationState.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first. The holder's stored extras are then released through clear.
        final SavedStateHandleHolder creationState = this.creationState;
        if (creationState != null) {
            creationState.clear();
        }
    }
}
