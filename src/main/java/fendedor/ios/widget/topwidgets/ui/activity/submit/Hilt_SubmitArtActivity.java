/*
 * Connects the submit-art activity to dependency injection through a lazily created
 * ActivityComponentManager from the manager package. The constructor registers a listener that
 * runs once the activity's context is available. onCreate asks the manager for an ExtrasHolder
 * and, if needsExtras() is true, writes the creation extras into its extras field. onDestroy sets
 * that field back to null.
 */
package fendedor.ios.widget.topwidgets.ui.activity.submit;

import extras.ExtrasHolder;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.solrelix.baselib.base.BaseActivity2;

import submitlisteners.SubmitArtContextListener;
import factory.HiltViewModelFactory;
import manager.ActivityComponentManager;
import component.GeneratedComponentManager;

public abstract class Hilt_SubmitArtActivity extends BaseActivity2 implements GeneratedComponentManager {
    /**
     * Set only in onCreate, and only when the application is a GeneratedComponentManager;
     * otherwise it stays null.
     */
    public ExtrasHolder retainedHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public Hilt_SubmitArtActivity() {
        this.componentLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new SubmitArtContextListener(this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        // The double check keeps a single manager even when two threads race here.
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
        return HiltViewModelFactory.create(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hand the creation extras to the holder when it still needs them.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.retainedHolder = getComponentManager().getExtrasHolder()).needsExtras()) {
            this.retainedHolder.extras = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ExtrasHolder holder = this.retainedHolder;
        // Only the extras field is nulled; the holder object itself stays in retainedHolder.
        if (holder != null) {
            holder.extras = null;
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
