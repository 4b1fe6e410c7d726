/*
 * Wraps the root of the layout_widget_xpanel_diy5_small layout after checking six required
 * children. inflate supplies the tree to bind, which probes the IDs in order and either returns a
 * binding or throws with the first missing ID. getRoot() is the only way back to the tree.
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

public final class LayoutWidgetXpanelDiy5SmallBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public LayoutWidgetXpanelDiy5SmallBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetXpanelDiy5SmallBinding inflate(LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns the layout's top view itself,
    // which bind then casts to RelativeLayout.
    return bind(inflater.inflate(R.layout.layout_widget_xpanel_diy5_small, null, false));
  }

  public static LayoutWidgetXpanelDiy5SmallBinding bind(View rootView) {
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
      // Unlike the medium and large diy5 bindings, this bind checks no item_content or TextClock
      // views; only the six IDs here are required.
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_020f;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      return new LayoutWidgetXpanelDiy5SmallBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
