/*
 * Wraps the root of the layout_widget_xpanel_diy6_small layout after verifying six required
 * children: four ImageViews and two LinearLayouts. inflate feeds the new tree to bind, which
 * checks the IDs in order. bind returns the binding, or throws for the first missing view.
 */
package fendedor.ios.widget.topwidgets.databinding;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class LayoutWidgetXpanelDiy6SmallBinding implements ViewBinding {
  /**
   * Set once in the constructor, this is the only view reference the binding exposes.
   */
  public final RelativeLayout rootView;

  public LayoutWidgetXpanelDiy6SmallBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetXpanelDiy6SmallBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_xpanel_diy6_small, null, false));
  }

  public static LayoutWidgetXpanelDiy6SmallBinding bind(View rootView) {
    // Each required child view is checked in turn; the ID of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.id_01d5;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_0200;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_0202;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_0207;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_020b;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        // If the view at this ID exists but is not a LinearLayout, the cast throws
        // ClassCastException instead of the missing-view error below.
        break missingId;
      }

      id = R.id.id_020f;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      return new LayoutWidgetXpanelDiy6SmallBinding((RelativeLayout) rootView);
    }
    // getResourceName resolves the saved ID to its package:type/entry form for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
