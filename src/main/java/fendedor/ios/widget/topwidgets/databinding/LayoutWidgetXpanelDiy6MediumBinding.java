/*
 * Checks an inflated layout_widget_xpanel_diy6_medium tree for seven required children, then wraps
 * its root. inflate passes the new tree to bind, which probes six ImageViews and one LinearLayout
 * in a fixed order. Any absent view stops binding with an exception naming its ID.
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

public final class LayoutWidgetXpanelDiy6MediumBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public LayoutWidgetXpanelDiy6MediumBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    // Returns the stored root; the binding holds no other views.
    return rootView;
  }

  public static LayoutWidgetXpanelDiy6MediumBinding inflate(LayoutInflater inflater) {
    // The tree comes back detached because no parent is given, so the caller must attach
    // getRoot().
    return bind(inflater.inflate(R.layout.layout_widget_xpanel_diy6_medium, null, false));
  }

  public static LayoutWidgetXpanelDiy6MediumBinding bind(View rootView) {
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

      id = R.id.id_0201;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_0202;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_0207;
      // id_0207 is checked as an ImageView here but as a LinearLayout in the diy6 large and small
      // bindings.
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_020b;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_020f;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // All seven checks have passed; the cast then requires the top view of the tree to be a
      // RelativeLayout.
      return new LayoutWidgetXpanelDiy6MediumBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
