/*
 * Base class for the widget landing activity that links it to a dependency-injection component. It
 * registers a SettingContextListener at construction. It creates its ActivityComponentManager
 * lazily and serves generatedComponent from it. In onCreate, and only when the application is a
 * GeneratedComponentManager, it takes the ExtrasHolder from that manager and, if extras are
 * enabled, stores the default view-model creation extras there. onDestroy sets those extras back
 * to null. View models are built through HiltViewModelFactory wrapped around the superclass's
 * default factory.
 */
package fendedor.ios.widget.topwidgets.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.solrelix.baselib.base.BaseActivity2;

import componentholder.GeneratedComponentManager;

import componentmanager.ActivityComponentManager;

import savedstate.ExtrasHolder;

import settings.SettingContextListener;

import viewmodelfactory.HiltViewModelFactory;

public abstract class Hilt_WidgetLandingActivity extends BaseActivity2 implements GeneratedComponentManager {
    public ExtrasHolder extrasHolder;
    /**
     * Volatile so that the unlocked null check in getComponentManager never sees a half-built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected;
    public final Object lock;

    public Hilt_WidgetLandingActivity() {
        super();
        this.lock=new Object();
        this.injected=false;
        this.addOnContextAvailableListener(new SettingContextListener(this, 1));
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
                if(this.componentManager==null) {
                    this.componentManager=new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if(this.getApplication() instanceof GeneratedComponentManager) {
            this.extrasHolder=this.getComponentManager().getExtrasHolder();
            if(this.extrasHolder.isExtrasEnabled()) {
                this.extrasHolder.extras=this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        final ExtrasHolder extrasHolder=this.extrasHolder;
        // Dropping the extras after destruction stops the holder obtained from the component
        // manager from keeping this activity's creation extras.
        if(extrasHolder!=null) {
            extrasHolder.extras=null;
        }
    }
}
