/*
 * Connects the add-screen-time activity to Hilt through one lazily built ActivityComponentManager,
 * whose component generatedComponent returns. The constructor registers a listener that AndroidX
 * runs once the activity's context is available. onCreate stores the component's
 * SavedStateHandleHolder in retainedHolder and gives it creation extras if it is invalid.
 * onDestroy later clears that holder.
 */
package fendedor.ios.widget.topwidgets.ui.activity.screentime;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import screentimelisteners.AddScreenTimeContextListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import fendedor.ios.widget.topwidgets.ui.activity.BaseWidgetActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AddScreenTimeActivity extends BaseWidgetActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder retainedHolder;
    public volatile ActivityComponentManager componentManager;
    /**
     * Created in the constructor, so it exists before any call to getComponentManager can lock on
     * it.
     */
    public final Object componentLock;
    public boolean injected;

    public Hilt_AddScreenTimeActivity() {
        this.componentLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new AddScreenTimeContextListener(this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        // After the first creation, later calls skip the lock and return the stored manager.
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hand the creation extras to the holder when it still needs them.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.retainedHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.retainedHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Not final here, so a subclass may override it. The override must call super to keep the
     * holder cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.retainedHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
