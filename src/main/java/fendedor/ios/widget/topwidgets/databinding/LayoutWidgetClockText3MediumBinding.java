/*
 * Binds the layout_widget_clock_text3_medium tree. bind checks ImageViews R.id.vertical,
 * R.id.horizontal_second and R.id.id_01ba, then TextClocks R.id.widget_hour_minute_text and
 * R.id.widget_hour_text. It stops at the first absent one and throws with that child's resource
 * name. Only when all five are present is the root cast to RelativeLayout and wrapped.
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

public final class LayoutWidgetClockText3MediumBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public LayoutWidgetClockText3MediumBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutWidgetClockText3MediumBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_clock_text3_medium, null, false));
  }

  public static LayoutWidgetClockText3MediumBinding bind(View rootView) {
    // Each required child is checked in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.vertical;
      ImageView horizontal = ViewBindings.findChildViewById(rootView, id);
      if (horizontal == null) {
        break missingId;
      }

      id = R.id.horizontal_second;
      ImageView horizontalSecond = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSecond == null) {
        break missingId;
      }

      id = R.id.id_01ba;
      ImageView vertical = ViewBindings.findChildViewById(rootView, id);
      if (vertical == null) {
        break missingId;
      }

      // Both text clocks are required here, unlike the large text3 tree, which checks only
      // widget_hour_text. They are tested after all three images.
      id = R.id.widget_hour_minute_text;
      TextClock widgetHourMinuteText = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourMinuteText == null) {
        break missingId;
      }

      // This is the last check. For example, a tree lacking only this clock passes the first four
      // lookups and throws with a name ending in :id/widget_hour_text.
      id = R.id.widget_hour_text;
      TextClock widgetHourText = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourText == null) {
        break missingId;
      }

      return new LayoutWidgetClockText3MediumBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
