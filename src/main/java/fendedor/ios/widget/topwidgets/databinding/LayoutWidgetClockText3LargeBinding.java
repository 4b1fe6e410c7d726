/*
 * Binds the layout_widget_clock_text3_large tree. bind checks four children in order: ImageViews
 * R.id.vertical, R.id.horizontal_second and R.id.id_01ba, then TextClock R.id.widget_hour_text.
 * The local variable names do not always match these ids, and the ids are what count. When all
 * four are present, the root is cast to RelativeLayout and becomes the binding's only field.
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

public final class LayoutWidgetClockText3LargeBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public LayoutWidgetClockText3LargeBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutWidgetClockText3LargeBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_clock_text3_large, null, false));
  }

  public static LayoutWidgetClockText3LargeBinding bind(View rootView) {
    // Each required child is checked in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The error message uses the resource name held in id. A failure here therefore reports
      // vertical, whatever the local variable is called.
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

      // Only R.id.widget_hour_text is required here. This tree is not checked for a separate
      // hour-and-minute clock id.
      id = R.id.widget_hour_text;
      TextClock widgetHourMinuteText = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourMinuteText == null) {
        break missingId;
      }

      return new LayoutWidgetClockText3LargeBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
