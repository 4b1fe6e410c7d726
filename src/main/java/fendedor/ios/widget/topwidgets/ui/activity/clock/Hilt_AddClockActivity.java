/*
 * Base class for the add-clock activity, built on BaseWidgetActivity, that connects it to a Hilt
 * activity component. An AddClockContextListener is registered during construction. The
 * ActivityComponentManager is created on first request under a lock, and generatedComponent and
 * onCreate both reach the component through it. When the application is a
 * GeneratedComponentManager, onCreate stores the SavedStateHandleHolder and, if it reports itself
 * invalid, sets the default creation extras on it. onDestroy is final, so the clearing of that
 * holder cannot be overridden away.
 */
package fendedor.ios.widget.topwidgets.ui.activity.clock;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import clock.AddClockContextListener;

import app.shortcut.BaseWidgetActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AddClockActivity extends BaseWidgetActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder extrasHolder;
    /**
     * Volatile pairs with the lock so the fast unlocked path returns only a completely constructed
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected;
    public final Object lock;

    public Hilt_AddClockActivity() {
        super();
        this.lock=new Object();
        this.injected=false;
        this.addOnContextAvailableListener(new AddClockContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    // Lazily created with double-checked locking
    public final ActivityComponentManager getComponentManager() {
        if(this.componentManager==null) {
            final Object lock=this.lock;
            synchronized(lock) {
                // Rechecked under the lock so that two threads that both saw null still end up
                // sharing one manager.
                if(this.componentManager==null) {
                    this.componentManager=new ActivityComponentManager(this);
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
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if(this.getApplication() instanceof GeneratedComponentManager) {
            this.extrasHolder=this.getComponentManager().getSavedStateHandleHolder();
            if(this.extrasHolder.isInvalid()) {
                this.extrasHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        final SavedStateHandleHolder extrasHolder=this.extrasHolder;
        // The holder is set only in onCreate and only for a GeneratedComponentManager application,
        // hence the null check.
        if(extrasHolder!=null) {
            extrasHolder.clear();
        }
    }
}
