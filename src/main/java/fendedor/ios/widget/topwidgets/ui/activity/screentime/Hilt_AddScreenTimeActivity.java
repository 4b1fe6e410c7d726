package fendedor.ios.widget.topwidgets.ui.activity.screentime;

import extras.ExtrasHolder;

import screentimelisteners.AddScreenTimeContextListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import fendedor.ios.widget.topwidgets.ui.activity.BaseWidgetActivity;

import factory.HiltViewModelFactory;
import manager.ActivityComponentManager;
import component.GeneratedComponentManager;

public abstract class Hilt_AddScreenTimeActivity extends BaseWidgetActivity implements GeneratedComponentManager {
    public ExtrasHolder retainedHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public Hilt_AddScreenTimeActivity() {
        // The lock must exist before any call to getComponentManager, so it is created first.
        this.componentLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new AddScreenTimeContextListener(this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Rechecking under the lock means at most one manager is built, and the volatile
                // field makes it visible to other threads.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.create(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hand the creation extras to the holder when it still needs them.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.retainedHolder = getComponentManager().getExtrasHolder()).needsExtras()) {
            // The condition assigns retainedHolder even when needsExtras() is false, so onDestroy
            // clears it either way.
            this.retainedHolder.extras = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ExtrasHolder holder = this.retainedHolder;
        if (holder != null) {
            holder.extras = null;
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
