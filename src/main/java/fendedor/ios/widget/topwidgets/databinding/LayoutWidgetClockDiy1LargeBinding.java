/*
 * Binds a large clock layout over a RelativeLayout root, requiring a center-dot image and three
 * TextClock children before the binding is built. bind checks them in order and throws naming the
 * first absent id. Only the root is kept.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutWidgetClockDiy1LargeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutWidgetClockDiy1LargeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetClockDiy1LargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, then validates through bind.
    return bind(inflater.inflate(R.layout.layout_widget_clock_diy_1_large, null, false));
  }

  @NonNull
  public static LayoutWidgetClockDiy1LargeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_center_dot;
      ImageView ivCenterDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCenterDot == null) {
        break missingId;
      }

      // The three TextClock lookups must find TextClock instances; a view of another type under
      // these ids makes the cast throw ClassCastException.
      id = R.id.tc_clock_chinese;
      TextClock tcClockChinese = (TextClock) ViewBindings.findChildViewById(rootView, id);
      if (tcClockChinese == null) {
        break missingId;
      }

      id = R.id.tc_clock_large_number;
      TextClock tcClockLargeNumber = (TextClock) ViewBindings.findChildViewById(rootView, id);
      if (tcClockLargeNumber == null) {
        break missingId;
      }

      id = R.id.tc_date_only;
      TextClock tcDateOnly = (TextClock) ViewBindings.findChildViewById(rootView, id);
      if (tcDateOnly == null) {
        break missingId;
      }

      // The root cast happens last, after all four children were found.
      return new LayoutWidgetClockDiy1LargeBinding((RelativeLayout) rootView);
    }
    // id holds the failed lookup, for example tc_date_only when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
