/*
 * Abstract Dagger Hilt base activity that lazily creates one ActivityComponentManager and routes
 * ViewModel creation through Hilt's activity factory. It ties a SavedStateHandleHolder to the
 * lifecycle: the holder is fetched in onCreate and cleared in onDestroy.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.widgets;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.shortcut.BaseWidgetActivity;

import themepreview.ActivityContextListener;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ThemeWidgetsPreviewActivity extends BaseWidgetActivity
    implements GeneratedComponentManager {

  /**
   * Volatile so that the double-checked lock below publishes a fully built manager to other
   * threads.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public SavedStateHandleHolder extrasHolder;

  public boolean injected = false;

  public Hilt_ThemeWidgetsPreviewActivity() {
    // Registered in the constructor so the listener is in place before the context first becomes
    // available.
    addOnContextAvailableListener(
        new ActivityContextListener(this));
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
    // Passes the superclass factory in as the delegate.
    return DefaultViewModelFactories.getActivityFactory(
        this,
          super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If the application is not a component manager, the holder stays null, and onDestroy checks
    // for that.
    if (getApplication() instanceof GeneratedComponentManager) {
      extrasHolder =
          getComponentManager().getSavedStateHandleHolder();
      // Seeds creation extras only when the holder has no valid ones, so existing extras are not
      // overwritten.
      if (extrasHolder.isInvalid()) {
        extrasHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (null != extrasHolder) {
      extrasHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    // If onCreate has not already created the manager, this call creates it.
    return getComponentManager().generatedComponent();
  }
}
