/*
 * Binds the layout_widget_clock_text1_small tree, which has the longest check list here. bind
 * looks for five ImageViews (vertical, vertical_time_format, vertical_two, vertical_two_recentapp
 * and vertical_two_time), then TextClocks R.id.id_0365 and R.id.id_036c. Any missing child stops
 * the search and throws. Otherwise the root is cast to RelativeLayout and wrapped.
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

public final class LayoutWidgetClockText1SmallBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public LayoutWidgetClockText1SmallBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutWidgetClockText1SmallBinding inflate(LayoutInflater inflater) {
    // With no parent supplied, the tree is returned detached and is validated by bind before any
    // binding exists.
    return bind(inflater.inflate(R.layout.layout_widget_clock_text1_small, null, false));
  }

  public static LayoutWidgetClockText1SmallBinding bind(View rootView) {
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

      // vertical_two_recentapp and vertical_two_time follow vertical_two. With all seven children
      // required, the reported name is the first absent child in this sequence.
      id = R.id.vertical_two_recentapp;
      ImageView verticalTwoRecentapp = ViewBindings.findChildViewById(rootView, id);
      if (verticalTwoRecentapp == null) {
        break missingId;
      }

      id = R.id.vertical_two_time;
      ImageView verticalTwoTime = ViewBindings.findChildViewById(rootView, id);
      if (verticalTwoTime == null) {
        break missingId;
      }

      // These TextClock ids differ from those checked in the medium and large text1 bindings. The
      // order still places them after every image check.
      id = R.id.id_0365;
      TextClock widgetHourMinuteText = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourMinuteText == null) {
        break missingId;
      }

      id = R.id.id_036c;
      TextClock widgetHourText = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourText == null) {
        break missingId;
      }

      return new LayoutWidgetClockText1SmallBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
