/*
 * Validates the layout_widget_xpanel2_small layout against seven child ids, the xpanel2 large set
 * without id_01c3 and id_01c8, and wraps its RelativeLayout root. inflate creates the detached
 * tree, and bind checks it and keeps only the root in the returned binding.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetXpanel2SmallBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutWidgetXpanel2SmallBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetXpanel2SmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller decides where getRoot() is placed.
    return bind(inflater.inflate(R.layout.layout_widget_xpanel2_small, null, false));
  }

  @NonNull
  public static LayoutWidgetXpanel2SmallBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    // Checks run in the listed order and stop at the first absent view; with id_01c2 and id_01c4
    // both missing, only id_01c2 is reported, because id is not overwritten after the break.
    missingId: {
      id = R.id.vertical;
      if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.vertical) == null) {
        break missingId;
      }

      id = R.id.id_01c2;
      if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.id_01c2) == null) {
        break missingId;
      }

      id = R.id.id_01c4;
      if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.id_01c4) == null) {
        break missingId;
      }

      id = R.id.id_01c5;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.id_01c5) == null) {
        break missingId;
      }

      id = R.id.id_01cc;
      if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.id_01cc) == null) {
        break missingId;
      }

      id = R.id.id_01cd;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.id_01cd) == null) {
        break missingId;
      }

      id = R.id.id_01d1;
      if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.id_01d1) == null) {
        break missingId;
      }

      return new LayoutWidgetXpanel2SmallBinding((RelativeLayout) rootView);
    }
    // The thrown NullPointerException carries the resolved resource name: "Missing required view
    // with ID: " followed by the name of id_01cc when that view is the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
