/*
 * Binds the large clock-text layout, whose root is a LinearLayout, and requires a TextView with id
 * id_0315 to be present below that root before the binding is built. inflate and bind share that
 * one check, and the binding exposes only the root.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockText4LargeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LayoutWidgetClockText4LargeBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetClockText4LargeBinding inflate(LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the new tree stays detached until the caller
    // adds getRoot() to a parent.
    return bind(inflater.inflate(R.layout.layout_widget_clock_text4_large, null, false));
  }

  public static LayoutWidgetClockText4LargeBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.id_0315;
      TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      return new LayoutWidgetClockText4LargeBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
