/*
 * Connects the picker activity to Hilt by building one ActivityComponentManager on demand and
 * handing out its component. The constructor registers a listener that AndroidX calls once the
 * activity's context becomes available. onCreate gives the component's SavedStateHandleHolder its
 * creation extras and onDestroy clears that holder, so both methods rely on the same
 * retainedHolder field.
 */
package fendedor.ios.widget.topwidgets.ui.activity.picker;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.solrelix.baselib.base.BaseActivity2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import pickerlisteners.AddCalendarContextListener;

public abstract class Hilt_PickerActivity extends BaseActivity2 implements GeneratedComponentManager {
    public SavedStateHandleHolder retainedHolder;
    /**
     * Volatile so that the unlocked null check in getComponentManager never sees a half-built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public Hilt_PickerActivity() {
        this.componentLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new AddCalendarContextListener(this, 0));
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
        return this.componentManager;
    }

    /**
     * Hands Hilt's activity factory the superclass factory as its delegate.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Superclass creation runs before the holder lookup below. When the application is not a
        // GeneratedComponentManager, the condition stops early and retainedHolder stays null.
        super.onCreate(bundle);
        // Hand the creation extras to the holder when it still needs them.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.retainedHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.retainedHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.retainedHolder;
        // The null check covers the case where onCreate never fetched a holder.
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
