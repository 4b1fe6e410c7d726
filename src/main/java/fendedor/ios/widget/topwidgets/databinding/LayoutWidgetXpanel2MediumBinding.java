/*
 * Wraps the layout_widget_xpanel2_medium layout in a RelativeLayout-rooted binding, requiring the
 * same nine child ids and types, in the same order, as the xpanel2 large binding. inflate produces
 * a detached tree and passes it to bind, which returns a binding holding only the root or throws
 * naming the first absent id.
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

public final class LayoutWidgetXpanel2MediumBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutWidgetXpanel2MediumBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetXpanel2MediumBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_xpanel2_medium, null, false));
  }

  @NonNull
  public static LayoutWidgetXpanel2MediumBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    missingId: {
      id = R.id.vertical;
      // Because of the ImageView cast, a view found under this id but of another type raises
      // ClassCastException here instead of reaching the missing-id path; only a null result counts
      // as missing.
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

      // The root's own type is not checked above, so a root that is not a RelativeLayout fails
      // this cast with ClassCastException.
      return new LayoutWidgetXpanel2MediumBinding((RelativeLayout) rootView);
    }
    // getResourceName yields the id's package:type/entry form for the message; an id not present
    // in these resources would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
