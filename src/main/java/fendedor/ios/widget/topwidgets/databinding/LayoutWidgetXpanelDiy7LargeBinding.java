/*
 * Confirms that an inflated layout_widget_xpanel_diy7_large tree holds eleven required children,
 * then wraps its root RelativeLayout. inflate reads the layout and hands the tree to bind. bind
 * probes eight ImageViews, one RelativeLayout and two TextClocks in a fixed order. It returns the
 * binding when all of them exist and throws with the first absent ID otherwise.
 */
package fendedor.ios.widget.topwidgets.databinding;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;

public final class LayoutWidgetXpanelDiy7LargeBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * Takes the root without checking it, so building the binding here skips every lookup that bind
   * makes.
   */
  public LayoutWidgetXpanelDiy7LargeBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetXpanelDiy7LargeBinding inflate(LayoutInflater inflater) {
    // With no parent and attachToRoot false, the root is returned detached and the caller must add
    // it to a container.
    return bind(inflater.inflate(R.layout.layout_widget_xpanel_diy7_large, null, false));
  }

  public static LayoutWidgetXpanelDiy7LargeBinding bind(View rootView) {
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

      id = R.id.id_0205;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_0207;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_020b;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.item_content;
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_020f;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_03a2;
      if ((TextClock) ViewBindings.findChildViewById(rootView, id) == null) {
        // The two TextClock lookups come last, so a tree lacking a clock is reported only after
        // all earlier views were found.
        break missingId;
      }

      id = R.id.id_03c7;
      if ((TextClock) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      return new LayoutWidgetXpanelDiy7LargeBinding((RelativeLayout) rootView);
    }
    // For example, if the view for id_020b is absent, the seventh check breaks with id still set
    // to id_020b, and that ID's name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
