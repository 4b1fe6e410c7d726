package fendedor.ios.widget.topwidgets.ui.activity.battery;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import battery.AddBatteryContextListener;

import fendedor.ios.widget.topwidgets.ui.activity.BaseWidgetActivity;

import componentholder.GeneratedComponentManager;

import componentmanager.ActivityComponentManager;

import savedstate.ExtrasHolder;

import viewmodelfactory.HiltViewModelFactory;

/**
 * Base for the activity: the component and ViewModel factory both come from one lazily built
 * ActivityComponentManager.
 */
public abstract class Hilt_AddBatteryActivity extends BaseWidgetActivity implements GeneratedComponentManager {
    public ExtrasHolder extrasHolder;
    /**
     * Volatile so a thread reading outside the lock sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected;
    public final Object lock;

    public Hilt_AddBatteryActivity() {
        super();
        this.lock=new Object();
        this.injected=false;
        // Registered in the constructor so it is in place before the context becomes available.
        this.addOnContextAvailableListener(new AddBatteryContextListener(this, 0));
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
        // Without such an application, extrasHolder stays null, which onDestroy allows for.
        if(this.getApplication() instanceof GeneratedComponentManager) {
            this.extrasHolder=this.getComponentManager().getExtrasHolder();
            if(this.extrasHolder.isExtrasEnabled()) {
                this.extrasHolder.extras=this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Not final: an override must call super so the extras below are still cleared.
        super.onDestroy();
        final ExtrasHolder extrasHolder=this.extrasHolder;
        if(extrasHolder!=null) {
            extrasHolder.extras=null;
        }
    }
}
