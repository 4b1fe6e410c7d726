/*
 * Binds the layout_widget_clock_text2_small tree. bind checks three ImageViews in order:
 * R.id.vertical, R.id.vertical_time_format and R.id.vertical_two. Unlike the other text2 bindings,
 * it requires no TextClock. On success, the root is cast to RelativeLayout and wrapped.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockText2SmallBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public LayoutWidgetClockText2SmallBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutWidgetClockText2SmallBinding inflate(LayoutInflater inflater) {
    // The tree is inflated without a parent and passed directly to bind, so an incomplete layout
    // fails at creation time.
    return bind(inflater.inflate(R.layout.layout_widget_clock_text2_small, null, false));
  }

  public static LayoutWidgetClockText2SmallBinding bind(View rootView) {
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

      // This is the last check, so an error naming vertical_two means both earlier images were
      // found.
      id = R.id.vertical_two;
      ImageView verticalTwo = ViewBindings.findChildViewById(rootView, id);
      if (verticalTwo == null) {
        break missingId;
      }

      return new LayoutWidgetClockText2SmallBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
