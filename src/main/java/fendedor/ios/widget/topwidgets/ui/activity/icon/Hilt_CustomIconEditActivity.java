/*
 * Connects the activity that extends it to Hilt. A context-available listener is registered at
 * construction. A lazily built ActivityComponentManager supplies the generated component and, in
 * onCreate, a SavedStateHandleHolder. The default view-model factory is wrapped by Hilt's. The
 * final onDestroy clears that holder after the superclass teardown, whenever one was stored.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.solrelix.baselib.base.BaseActivity2;

import iconeditsupport.IconEditContextListener;

public abstract class Hilt_CustomIconEditActivity extends BaseActivity2 implements GeneratedComponentManager
{
    /**
     * Lazily created; volatile allows getComponentManager to test it without taking
     * componentManagerLock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;
    public SavedStateHandleHolder creationState;

    public Hilt_CustomIconEditActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registered before onCreate, which is when context-available listeners are invoked with
        // this activity's context.
        this.addOnContextAvailableListener(new IconEditContextListener(this));
    }
    
    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
    
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // A thread that waited for the lock finds the manager already built here and does
                // not create another.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory uses the superclass factory as its fallback for view models it does not
        // provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // This branch runs only for an application implementing GeneratedComponentManager;
        // otherwise creationState stays null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.creationState = this.getComponentManager().getSavedStateHandleHolder();
            // Extras are filled in only for a holder that reports itself invalid, leaving any
            // valid holder's extras untouched.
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
