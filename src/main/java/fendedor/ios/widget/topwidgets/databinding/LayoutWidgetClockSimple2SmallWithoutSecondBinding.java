/*
 * Binds the layout_widget_clock_simple2_small_without_second tree. Its one required child is an
 * AnalogClock with R.id.id_006e. Once that child is found, bind stores the root as a
 * RelativeLayout, and inflate routes a detached tree through the same path.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockSimple2SmallWithoutSecondBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public LayoutWidgetClockSimple2SmallWithoutSecondBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The tree is created without a parent, so any container that should show it must attach
   * getRoot() itself.
   */
  public static LayoutWidgetClockSimple2SmallWithoutSecondBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_clock_simple2_small_without_second, null, false));
  }

  public static LayoutWidgetClockSimple2SmallWithoutSecondBinding bind(View rootView) {
    // Each required child is checked in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.id_006e;
      AnalogClock analogClock = ViewBindings.findChildViewById(rootView, id);
      if (analogClock == null) {
        break missingId;
      }

      return new LayoutWidgetClockSimple2SmallWithoutSecondBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so it never yields a binding over a tree that lacks
    // the required clock.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
