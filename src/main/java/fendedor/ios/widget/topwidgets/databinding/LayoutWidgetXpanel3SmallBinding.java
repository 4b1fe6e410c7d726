/*
 * Wraps the layout_widget_xpanel3_small layout after checking six children, the smallest set among
 * these widget bindings, since it lacks id_01c3, id_01c8 and id_01cc. inflate creates a detached
 * tree, and bind validates it and keeps only the RelativeLayout root.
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

public final class LayoutWidgetXpanel3SmallBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutWidgetXpanel3SmallBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetXpanel3SmallBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_xpanel3_small, null, false));
  }

  @NonNull
  public static LayoutWidgetXpanel3SmallBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    // If id_01c5 is absent, vertical, id_01c2 and id_01c4 pass, id becomes id_01c5, and the break
    // sends that id to the exception below.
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

      id = R.id.id_01cd;
      // id_01cd is looked up as a LinearLayout, so a view of another type under this id throws
      // ClassCastException.
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.id_01cd) == null) {
        break missingId;
      }

      id = R.id.id_01d1;
      if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.id_01d1) == null) {
        break missingId;
      }

      // The root's type is not checked by the lookups above, so this cast throws
      // ClassCastException for a root that is not a RelativeLayout.
      return new LayoutWidgetXpanel3SmallBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
