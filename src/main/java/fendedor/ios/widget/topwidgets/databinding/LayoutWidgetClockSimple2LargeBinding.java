/*
 * Wraps the inflated layout_widget_clock_simple2_large tree. inflate builds the tree without a
 * parent and passes it to bind. bind confirms that an AnalogClock with R.id.id_006e exists under
 * the root, then wraps the root as a RelativeLayout. The binding keeps only that root.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockSimple2LargeBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public LayoutWidgetClockSimple2LargeBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutWidgetClockSimple2LargeBinding inflate(LayoutInflater inflater) {
    // With a null parent the attach flag has no effect, so the tree comes back detached and the
    // caller must add getRoot() to a container itself.
    return bind(inflater.inflate(R.layout.layout_widget_clock_simple2_large, null, false));
  }

  public static LayoutWidgetClockSimple2LargeBinding bind(View rootView) {
    // Each required child is checked in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.id_006e;
      AnalogClock analogClock = ViewBindings.findChildViewById(rootView, id);
      if (analogClock == null) {
        break missingId;
      }

      return new LayoutWidgetClockSimple2LargeBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
