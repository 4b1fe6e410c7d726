/*
 * Binds the layout_widget_clock_text2_medium tree. bind checks one ImageView, R.id.vertical, and
 * then two TextClocks, R.id.id_0317 and R.id.id_031c. It does not require the vertical_time_format
 * or vertical_two images that the large and small text2 trees need. The root is cast to
 * RelativeLayout only after all three checks pass.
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

public final class LayoutWidgetClockText2MediumBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public LayoutWidgetClockText2MediumBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutWidgetClockText2MediumBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_clock_text2_medium, null, false));
  }

  public static LayoutWidgetClockText2MediumBinding bind(View rootView) {
    // Each required child is checked in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.vertical;
      ImageView vertical = ViewBindings.findChildViewById(rootView, id);
      if (vertical == null) {
        break missingId;
      }

      // This lookup runs only after the vertical image was found, so an error naming this id means
      // that image is present.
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

      // The cast follows the checks, so a wrong root type surfaces as ClassCastException only when
      // the children are all present.
      return new LayoutWidgetClockText2MediumBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
