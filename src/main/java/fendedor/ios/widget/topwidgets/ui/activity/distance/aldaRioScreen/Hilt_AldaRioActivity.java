package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen;

import holder.ExtrasHolder;
import componentmanager.ActivityComponentManager;
import viewmodelfactory.HiltViewModelFactory;
import generatedcomponent.GeneratedComponentManager;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import fendedor.ios.widget.topwidgets.ui.activity.BaseWidgetActivity;

import debugsupport.DebugActivityContextListener;

/**
 * Base for the friend-management activity. It provides a lazily built component manager and a Hilt
 * ViewModel factory.
 */
public abstract class Hilt_AldaRioActivity extends BaseWidgetActivity implements GeneratedComponentManager
{
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;
    public ExtrasHolder creationState;

    public Hilt_AldaRioActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registering during construction means this listener fires when the context is available,
        // before onCreate runs.
        this.addOnContextAvailableListener(new DebugActivityContextListener(this, 1));
    }
    
    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
    
    public final ActivityComponentManager getComponentManager() {
        // The check without the lock is the fast path. The check inside the lock makes sure only
        // one manager is ever assigned.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.createFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.creationState = this.getComponentManager().getExtrasHolder();
            // The ViewModel creation extras are stored only when the holder says it is ready.
            if (this.creationState.isReady()) {
                this.creationState.extras = this.getDefaultViewModelCreationExtras();
            }
        }
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        final ExtrasHolder creationState = this.creationState;
        // creationState is null whenever onCreate skipped the application check, so the extras are
        // cleared only if it was set.
        if (creationState != null) {
            creationState.extras = null;
        }
    }
}
