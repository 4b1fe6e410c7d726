/*
 * Wires the usage-access permission activity into Hilt. getComponentManager builds one
 * ActivityComponentManager on first use, and both generatedComponent and onCreate go through it.
 * The constructor registers a listener that AndroidX calls when the context becomes available. The
 * holder fetched in onCreate is kept in retainedHolder so that onDestroy can clear it.
 */
package fendedor.ios.widget.topwidgets.ui.activity.screentime;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import screentimelisteners.LanguageContextListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.solrelix.baselib.base.BaseActivity2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_UsageAccessPermissionActivity extends BaseActivity2 implements GeneratedComponentManager {
    public SavedStateHandleHolder retainedHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public Hilt_UsageAccessPermissionActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Registered during construction, so it runs when the context first becomes available. It
        // receives this activity and 0.
        addOnContextAvailableListener(new LanguageContextListener(this, 0));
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
        // Wraps the superclass's default factory with Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Superclass setup runs first. The holder check after it needs the application to be a
        // GeneratedComponentManager; otherwise retainedHolder remains null.
        super.onCreate(bundle);
        // Hand the creation extras to the holder when it still needs them.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.retainedHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.retainedHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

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
        // Calling this first also creates the component manager if getComponentManager has not run
        // yet.
        return getComponentManager().generatedComponent();
    }
}
