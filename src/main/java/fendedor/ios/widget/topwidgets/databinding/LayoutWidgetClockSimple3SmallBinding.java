/*
 * Binds the layout_widget_clock_simple3_small tree, whose root view is the AnalogClock itself, so
 * bind makes no child lookups and only casts the root.
 */
package fendedor.ios.widget.topwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockSimple3SmallBinding implements ViewBinding {
  public final AnalogClock rootView;

  public LayoutWidgetClockSimple3SmallBinding(AnalogClock rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutWidgetClockSimple3SmallBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_clock_simple3_small, null, false));
  }

  public static LayoutWidgetClockSimple3SmallBinding bind(View rootView) {
    // A null root is rejected here with the message "rootView". A root of the wrong type instead
    // fails at the AnalogClock cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutWidgetClockSimple3SmallBinding((AnalogClock) rootView);
  }
}
