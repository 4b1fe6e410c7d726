/*
 * Binds the medium clock-text layout by checking two children in order, a FrameLayout and then a
 * TextView. It keeps the FrameLayout in a public field next to the LinearLayout root. inflate
 * builds the tree and delegates to bind, so callers get the same checks either way.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockText4MediumBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Holds the FrameLayout found under id_00f4, which is non-null in any binding that bind returns.
   */
  public final FrameLayout frameLayout;

  public LayoutWidgetClockText4MediumBinding(LinearLayout rootView,
      FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetClockText4MediumBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_clock_text4_medium, null, false));
  }

  public static LayoutWidgetClockText4MediumBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This lookup runs first, so if both ids are missing the exception names id_00f4.
      id = R.id.id_00f4;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.id_0315;
      TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      return new LayoutWidgetClockText4MediumBinding((LinearLayout) rootView, frameLayout);
    }
    // getResourceName gives a package:id/name string for the error, for example one ending in
    // id/id_0315 when that TextView is the one that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
