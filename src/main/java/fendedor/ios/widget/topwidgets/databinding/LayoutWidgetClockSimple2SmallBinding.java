/*
 * Wraps the layout_widget_clock_simple2_small tree. bind requires one AnalogClock child with
 * R.id.id_006e and then stores the root cast to RelativeLayout. inflate builds the tree without a
 * parent and sends it through the same check.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockSimple2SmallBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public LayoutWidgetClockSimple2SmallBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutWidgetClockSimple2SmallBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_clock_simple2_small, null, false));
  }

  public static LayoutWidgetClockSimple2SmallBinding bind(View rootView) {
    // Each required child is checked in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.id_006e;
      AnalogClock analogClock = ViewBindings.findChildViewById(rootView, id);
      if (analogClock == null) {
        break missingId;
      }

      // The child is only tested for presence and is not kept. The binding exposes nothing but the
      // root, so the cast decides what type rootView has.
      return new LayoutWidgetClockSimple2SmallBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
