/*
 * Checks the layout_widget_xpanel3_large layout for eleven children, the nine ids of the xpanel2
 * large layout plus two TextClock views, id_0347 and id_037b, then wraps its RelativeLayout root.
 * inflate passes a detached tree to bind, which either returns the binding or throws on the first
 * absent id. No child references are retained.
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

public final class LayoutWidgetXpanel3LargeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutWidgetXpanel3LargeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetXpanel3LargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is not attached to any container.
    return bind(inflater.inflate(R.layout.layout_widget_xpanel3_large, null, false));
  }

  @NonNull
  public static LayoutWidgetXpanel3LargeBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    // Each step assigns id before its lookup so that, when break leaves this block, id names the
    // failed view; moving an assignment after its lookup would make the message name the previous
    // id.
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

      id = R.id.id_0347;
      // Both TextClock checks come last, so a layout missing one of them passes the nine earlier
      // checks before failing here.
      if ((TextClock) ViewBindings.findChildViewById(rootView, R.id.id_0347) == null) {
        break missingId;
      }

      id = R.id.id_037b;
      if ((TextClock) ViewBindings.findChildViewById(rootView, R.id.id_037b) == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the found views themselves are
      // discarded.
      return new LayoutWidgetXpanel3LargeBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
