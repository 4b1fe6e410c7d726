/*
 * Binds the layout_widget_clock_text2_large tree. bind requires three ImageViews (R.id.vertical,
 * R.id.vertical_time_format and R.id.vertical_two) and then two TextClocks (R.id.id_0317 and
 * R.id.id_031c), checked in that order. When all are found, the root is cast to RelativeLayout and
 * kept as the binding's only field.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockText2LargeBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public LayoutWidgetClockText2LargeBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutWidgetClockText2LargeBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_clock_text2_large, null, false));
  }

  public static LayoutWidgetClockText2LargeBinding bind(View rootView) {
    // Each required child is checked in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.vertical;
      ImageView vertical = ViewBindings.findChildViewById(rootView, id);
      if (vertical == null) {
        break missingId;
      }

      id = R.id.vertical_time_format;
      ImageView verticalTimeFormat = ViewBindings.findChildViewById(rootView, id);
      if (verticalTimeFormat == null) {
        break missingId;
      }

      id = R.id.vertical_two;
      ImageView verticalTwo = ViewBindings.findChildViewById(rootView, id);
      if (verticalTwo == null) {
        break missingId;
      }

      // The clocks are tested after the images, so a clock failure is reported only once all three
      // images are known to exist.
      id = R.id.id_0317;
      TextClock widgetHourMinuteText = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourMinuteText == null) {
        break missingId;
      }

      id = R.id.id_031c;
      TextClock widgetHourText = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourText == null) {
        break missingId;
      }

      return new LayoutWidgetClockText2LargeBinding((RelativeLayout) rootView);
    }
    // For example, if R.id.id_031c alone is absent, the first four lookups pass, id still holds
    // R.id.id_031c, and its full resource name is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
