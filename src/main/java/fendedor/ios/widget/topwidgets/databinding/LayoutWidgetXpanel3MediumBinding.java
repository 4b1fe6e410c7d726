/*
 * Produces a RelativeLayout-rooted binding for the layout_widget_xpanel3_medium layout after
 * checking ten children; unlike the xpanel3 large binding, it does not require id_01cd. inflate
 * hands a detached tree to bind, which validates the ids in order and returns a root-only binding
 * or throws naming the first gap.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetXpanel3MediumBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutWidgetXpanel3MediumBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetXpanel3MediumBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_xpanel3_medium, null, false));
  }

  @NonNull
  public static LayoutWidgetXpanel3MediumBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    // Any break jumps to the code after this block, and the block ends in a return, so the lines
    // after it run only on a failed lookup.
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

      id = R.id.id_01d1;
      if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.id_01d1) == null) {
        break missingId;
      }

      id = R.id.id_0347;
      // The TextClock cast makes a view of another type under id_0347 throw ClassCastException
      // rather than count as missing.
      if ((TextClock) ViewBindings.findChildViewById(rootView, R.id.id_0347) == null) {
        break missingId;
      }

      id = R.id.id_037b;
      if ((TextClock) ViewBindings.findChildViewById(rootView, R.id.id_037b) == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind was given a view that is not a
      // RelativeLayout, even when every child was found.
      return new LayoutWidgetXpanel3MediumBinding((RelativeLayout) rootView);
    }
    // getResourceName converts the failed int id into its package:type/entry name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
