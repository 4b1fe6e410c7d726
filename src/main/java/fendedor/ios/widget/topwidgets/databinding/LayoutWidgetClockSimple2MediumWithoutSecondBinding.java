/*
 * Binds the layout_widget_clock_simple2_medium_without_second tree. bind checks for an AnalogClock
 * with R.id.id_006e and then an ImageView with R.id.vertical before it casts the root to
 * RelativeLayout. inflate supplies a detached tree to the same bind path.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockSimple2MediumWithoutSecondBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public LayoutWidgetClockSimple2MediumWithoutSecondBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutWidgetClockSimple2MediumWithoutSecondBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_clock_simple2_medium_without_second, null, false));
  }

  public static LayoutWidgetClockSimple2MediumWithoutSecondBinding bind(View rootView) {
    // Each required child is checked in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.id_006e;
      AnalogClock analogClock = ViewBindings.findChildViewById(rootView, id);
      if (analogClock == null) {
        break missingId;
      }

      id = R.id.vertical;
      ImageView vertical = ViewBindings.findChildViewById(rootView, id);
      if (vertical == null) {
        break missingId;
      }

      // The cast runs only after both children are found. A root of any other type then fails with
      // ClassCastException rather than with the missing-view message.
      return new LayoutWidgetClockSimple2MediumWithoutSecondBinding((RelativeLayout) rootView);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing vertical image
    // is reported with a name ending in :id/vertical.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
