/*
 * Binds the widget-list loading layout, whose only exposed view is its FrameLayout root; bind
 * checks for null and casts, with no child lookups.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import fendedor.ios.widget.topwidgets.R;

public final class LayoutItemWidgetListLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LayoutItemWidgetListLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemWidgetListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; bind does all the validation.
    return bind(inflater.inflate(R.layout.layout_item_widget_list_loading, null, false));
  }

  @NonNull
  public static LayoutItemWidgetListLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout makes this cast throw ClassCastException.
    return new LayoutItemWidgetListLoadingBinding((FrameLayout) rootView);
  }
}
