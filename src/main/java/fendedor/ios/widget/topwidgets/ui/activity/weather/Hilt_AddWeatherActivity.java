/*
 * Abstract Dagger Hilt base activity for the weather screen. It creates its
 * ActivityComponentManager on first use and supplies Hilt's ViewModel factory. A
 * SavedStateHandleHolder is obtained in onCreate and cleared in onDestroy. Unlike several sibling
 * bases, onDestroy here is not final, so subclasses may override it.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather;

import listeners.IndexedContextListener;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.shortcut.BaseWidgetActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AddWeatherActivity extends BaseWidgetActivity
    implements GeneratedComponentManager {

  /**
   * Read without the lock on the fast path, so it must be volatile for the double-checked pattern
   * to be correct.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public SavedStateHandleHolder extrasHolder;

  public boolean injected = false;

  public Hilt_AddWeatherActivity() {
    // Added at construction time so the listener fires when the context becomes available.
    addOnContextAvailableListener(new IndexedContextListener(this, 0));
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
    // The superclass factory becomes the delegate wrapped by Hilt's factory.
    return DefaultViewModelFactories.getActivityFactory(this,
          super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Skipped when the application is not a component manager, which leaves extrasHolder null.
    if (getApplication() instanceof GeneratedComponentManager) {
      extrasHolder =
          getComponentManager().getSavedStateHandleHolder();
      // Fills in extras only when the holder's current ones are invalid.
      if (extrasHolder.isInvalid()) {
        extrasHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Guards the case where onCreate never assigned the holder.
    if (null != extrasHolder) {
      extrasHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
