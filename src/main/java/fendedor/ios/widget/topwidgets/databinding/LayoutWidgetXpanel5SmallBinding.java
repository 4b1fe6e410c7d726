/*
 * Checks and wraps a view tree inflated from layout_widget_xpanel5_small. bind requires six child
 * IDs in order and stops with an exception naming the first missing one. Otherwise it casts the
 * root to RelativeLayout for the constructor, whose field getRoot returns.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetXpanel5SmallBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public LayoutWidgetXpanel5SmallBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetXpanel5SmallBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_xpanel5_small, null, false));
  }

  public static LayoutWidgetXpanel5SmallBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Every lookup assigns id first, so after a break it names the view that was absent; for
    // example, a tree missing only the id_020b view gets through four checks and fails on the
    // fifth with R.id.id_020b.
    missingId: {
      id = R.id.id_01d5;
      ImageView bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.id_0200;
      ImageView bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.id_0202;
      ImageView bg4 = ViewBindings.findChildViewById(rootView, id);
      if (bg4 == null) {
        break missingId;
      }

      id = R.id.id_0207;
      LinearLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.id_020b;
      LinearLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.id_020f;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new LayoutWidgetXpanel5SmallBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, so callers catching a different exception
    // type will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
