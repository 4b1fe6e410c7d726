/*
 * Wraps the layout_widget_clock_simple2_large_without_second tree. bind requires only one child,
 * an AnalogClock with R.id.id_006e, before it stores the root as a RelativeLayout. inflate creates
 * the tree with no parent and then goes through the same bind check.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockSimple2LargeWithoutSecondBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public LayoutWidgetClockSimple2LargeWithoutSecondBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutWidgetClockSimple2LargeWithoutSecondBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_clock_simple2_large_without_second, null, false));
  }

  public static LayoutWidgetClockSimple2LargeWithoutSecondBinding bind(View rootView) {
    // Each required child is checked in turn; the id of the first missing one is reported.
    int id;
    // Finishing this block means every check passed and the method has returned. Only a break
    // reaches the throw below, and id still names the child that failed.
    missingId: {
      id = R.id.id_006e;
      AnalogClock analogClock = ViewBindings.findChildViewById(rootView, id);
      if (analogClock == null) {
        break missingId;
      }

      return new LayoutWidgetClockSimple2LargeWithoutSecondBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
