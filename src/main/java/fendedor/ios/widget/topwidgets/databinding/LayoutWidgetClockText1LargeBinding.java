/*
 * Binds the layout_widget_clock_text1_large tree after checking three ImageView children in order:
 * R.id.vertical, R.id.vertical_time_format and R.id.vertical_two. No clock widget is checked. Once
 * all three are present, the root is cast to RelativeLayout and becomes the only thing the binding
 * holds.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockText1LargeBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public LayoutWidgetClockText1LargeBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutWidgetClockText1LargeBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_clock_text1_large, null, false));
  }

  public static LayoutWidgetClockText1LargeBinding bind(View rootView) {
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

      // Worked case: if only vertical_two is absent, the first two lookups succeed, id is left at
      // R.id.vertical_two when the break fires, and the thrown message ends with :id/vertical_two.
      id = R.id.vertical_two;
      ImageView verticalTwo = ViewBindings.findChildViewById(rootView, id);
      if (verticalTwo == null) {
        break missingId;
      }

      // None of the three images is stored. They are checked only so that a binding is never
      // created over an incomplete tree.
      return new LayoutWidgetClockText1LargeBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
