/*
 * Binds the layout_widget_clock_simple3_medium tree after checking three children in a fixed
 * order: an AnalogClock with R.id.id_006e, an ImageView with R.id.vertical, and a LinearLayout
 * with R.id.vetical_line_parent. Only when all three exist is the root cast to RelativeLayout and
 * wrapped. inflate gives a detached tree to the same check.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockSimple3MediumBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public LayoutWidgetClockSimple3MediumBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutWidgetClockSimple3MediumBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_clock_simple3_medium, null, false));
  }

  public static LayoutWidgetClockSimple3MediumBinding bind(View rootView) {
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

      // This check comes last, so it is reached only when the clock and the vertical image both
      // exist. For example, a tree that lacks just this LinearLayout throws with a name ending in
      // :id/vetical_line_parent.
      id = R.id.vetical_line_parent;
      LinearLayout veticalLineParent = ViewBindings.findChildViewById(rootView, id);
      if (veticalLineParent == null) {
        break missingId;
      }

      return new LayoutWidgetClockSimple3MediumBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
