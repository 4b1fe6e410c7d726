/*
 * Binds the layout_widget_clock_simple2_medium tree after checking two children in order: an
 * AnalogClock with R.id.id_006e, then an ImageView with R.id.vertical. The other bindings here
 * cast their root to RelativeLayout. This one holds the root as a plain View, so bind performs no
 * cast and accepts any root type.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockSimple2MediumBinding implements ViewBinding {
  public final View rootView;

  public LayoutWidgetClockSimple2MediumBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutWidgetClockSimple2MediumBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_clock_simple2_medium, null, false));
  }

  public static LayoutWidgetClockSimple2MediumBinding bind(View rootView) {
    // Each required child is checked in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.id_006e;
      AnalogClock analogClock = ViewBindings.findChildViewById(rootView, id);
      if (analogClock == null) {
        break missingId;
      }

      // This check runs only after the clock was found. If both children are absent the error
      // names R.id.id_006e, because the first failure ends the search.
      id = R.id.vertical;
      ImageView vertical = ViewBindings.findChildViewById(rootView, id);
      if (vertical == null) {
        break missingId;
      }

      return new LayoutWidgetClockSimple2MediumBinding(rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
