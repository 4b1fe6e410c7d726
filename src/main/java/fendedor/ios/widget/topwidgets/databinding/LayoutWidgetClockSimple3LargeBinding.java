/*
 * Binds the layout_widget_clock_simple3_large tree, whose root is itself an AnalogClock. No
 * children are looked up, and the root is stored as that type.
 */
package fendedor.ios.widget.topwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockSimple3LargeBinding implements ViewBinding {
  public final AnalogClock rootView;

  public LayoutWidgetClockSimple3LargeBinding(AnalogClock rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutWidgetClockSimple3LargeBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_clock_simple3_large, null, false));
  }

  public static LayoutWidgetClockSimple3LargeBinding bind(View rootView) {
    // With no child lookups, a null root is the only input rejected by name. A non-null root that
    // is not an AnalogClock fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutWidgetClockSimple3LargeBinding((AnalogClock) rootView);
  }
}
