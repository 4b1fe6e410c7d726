/*
 * Abstract Dagger Hilt base activity for the XPanel screen. It lazily builds an
 * ActivityComponentManager, delegates ViewModel creation to Hilt's activity factory, and holds a
 * SavedStateHandleHolder from onCreate until onDestroy clears it. The onDestroy method is final
 * here.
 */
package fendedor.ios.widget.topwidgets.ui.activity.xpanel;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import xpanel.XPanelContextListener;

import app.shortcut.BaseWidgetActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AddXPanelActivity extends BaseWidgetActivity
    implements GeneratedComponentManager {

  /**
   * Volatile because getComponentManager checks it before taking the lock.
   */
  public volatile ActivityComponentManager componentManager;

  /**
   * Monitor that serializes creation of the manager.
   */
  public final Object componentLock = new Object();

  public SavedStateHandleHolder extrasHolder;

  public boolean injected = false;

  public Hilt_AddXPanelActivity() {
    // Hooked up in the constructor, ahead of onCreate.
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
    // The superclass factory is handed to Hilt as the delegate.
    return DefaultViewModelFactories.getActivityFactory(
        this,
          super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // extrasHolder is assigned only for a component-manager application.
    if (getApplication() instanceof GeneratedComponentManager) {
      extrasHolder =
          getComponentManager().getSavedStateHandleHolder();
      if (extrasHolder.isInvalid()) {
        // Existing valid extras are kept; only an invalid holder is seeded.
        extrasHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (null != extrasHolder) {
      // Null check covers activities whose onCreate skipped the assignment.
      extrasHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
