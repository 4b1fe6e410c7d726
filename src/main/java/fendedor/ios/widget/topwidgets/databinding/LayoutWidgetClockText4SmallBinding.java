/*
 * Binds the small clock-text layout to its LinearLayout root after confirming that a TextView with
 * id id_0315 is present below it. The check runs for both inflate and bind, and on failure a
 * NullPointerException names the missing id.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockText4SmallBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LayoutWidgetClockText4SmallBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetClockText4SmallBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_clock_text4_small, null, false));
  }

  public static LayoutWidgetClockText4SmallBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.id_0315;
      TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Reaching here means the single required lookup succeeded. The binding exposes only the
      // root, so code that needs that TextView has to find it through getRoot().
      return new LayoutWidgetClockText4SmallBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
