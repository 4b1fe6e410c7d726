/*
 * Binds the layout_widget_xpanel2_large layout, whose root must be a RelativeLayout, after
 * confirming that nine child views exist with their expected types. inflate builds a detached view
 * tree and hands it to bind, which probes the ids in a fixed order and either wraps the root or
 * throws. The binding keeps only the root and no child references.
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

public final class LayoutWidgetXpanel2LargeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutWidgetXpanel2LargeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetXpanel2LargeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the new tree unattached, so adding getRoot() to
    // a container is up to the caller.
    return bind(inflater.inflate(R.layout.layout_widget_xpanel2_large, null, false));
  }

  @NonNull
  public static LayoutWidgetXpanel2LargeBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    // A failed lookup breaks out of this labeled block, past the return, to the throw, with id
    // still set to the id just probed: if vertical and id_01c2 are found but id_01c3 is not, the
    // message names id_01c3.
    missingId: {
      id = R.id.vertical;
      if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.vertical) == null) {
        break missingId;
      }

      id = R.id.id_01c2;
      if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.id_01c2) == null) {
        break missingId;
      }

      id = R.id.id_01c3;
      if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.id_01c3) == null) {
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

      id = R.id.id_01c8;
      if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.id_01c8) == null) {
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

      return new LayoutWidgetXpanel2LargeBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
