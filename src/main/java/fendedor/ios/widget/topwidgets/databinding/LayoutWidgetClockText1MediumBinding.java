/*
 * Binds the layout_widget_clock_text1_medium tree. bind checks five children in sequence: three
 * ImageViews (R.id.vertical, R.id.vertical_time_format and R.id.vertical_two), then two TextClocks
 * (R.id.id_0317 and R.id.id_031c). After all five pass, the root is cast to RelativeLayout.
 * inflate builds a detached tree and sends it through the same check.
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

public final class LayoutWidgetClockText1MediumBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public LayoutWidgetClockText1MediumBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutWidgetClockText1MediumBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_clock_text1_medium, null, false));
  }

  public static LayoutWidgetClockText1MediumBinding bind(View rootView) {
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

      // The TextClocks are checked only after all three images. A tree missing both an image and a
      // clock therefore reports the image.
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

      // The binding exposes none of the five children confirmed above; only rootView is kept.
      return new LayoutWidgetClockText1MediumBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
