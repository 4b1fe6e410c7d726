/*
 * Hooks the theme preview activity into Hilt. One ActivityComponentManager is created on demand
 * and supplies the component returned by generatedComponent. AndroidX runs a listener registered
 * in the constructor once a context exists. The SavedStateHandleHolder fetched in onCreate is kept
 * in retainedHolder and cleared in onDestroy.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.solrelix.baselib.base.BaseActivity2;

import previewlisteners.ThemePreviewContextListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ThemePreviewActivity extends BaseActivity2 implements GeneratedComponentManager {
    public SavedStateHandleHolder retainedHolder;
    /**
     * Null until the first getComponentManager call. It is volatile so that the unlocked check
     * sees a completed assignment.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public Hilt_ThemePreviewActivity() {
        this.componentLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ThemePreviewContextListener(this));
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

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        // If getApplication() is not a GeneratedComponentManager, the condition fails before the
        // holder is fetched, leaving retainedHolder null.
        super.onCreate(bundle);
        // Hand the creation extras to the holder when it still needs them.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.retainedHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.retainedHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Open to overriding here. An override that skips super.onDestroy also skips clearing the
     * holder.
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
        // Creates the manager on first use, so it does not depend on onCreate having run.
        return getComponentManager().generatedComponent();
    }
}
