package fendedor.ios.widget.topwidgets.ui.activity.xpanel;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import xpanel.XPanelContextListener;

import fendedor.ios.widget.topwidgets.ui.activity.BaseWidgetActivity;

import savedstate.ExtrasHolder;

import components.ActivityComponentManager;

import generated.GeneratedComponentManager;

import viewmodels.ViewModelFactories;

public abstract class Hilt_AddXPanelActivity extends BaseWidgetActivity
    implements GeneratedComponentManager {

  /**
   * volatile so a thread seeing a non-null manager outside the lock also sees it fully built.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public ExtrasHolder extrasHolder;

  public boolean injected = false;

  public Hilt_AddXPanelActivity() {
    // Registered in the constructor so the listener exists before the context becomes available.
    addOnContextAvailableListener(
        new XPanelContextListener(this));
  }

  // Created lazily, with double-checked locking.
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getActivityFactory(
        this,
          super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs only when the application implements GeneratedComponentManager; otherwise extrasHolder
    // stays null, hence the null check below.
    if (getApplication() instanceof GeneratedComponentManager) {
      extrasHolder =
          getComponentManager().getExtrasHolder();
      // Extras are set only when the holder reports itself invalid.
      if (extrasHolder.isInvalid()) {
        extrasHolder.extras = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (null != extrasHolder) {
      // Releases the extras after the superclass teardown.
      extrasHolder.extras = null;
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
