/*
 * Wraps the root of the layout_widget_xpanel_diy5_large layout once eleven required children have
 * been confirmed present. inflate inflates that resource with no parent and forwards it to bind.
 * bind tests each ID in a fixed order; on success it returns a binding around the root
 * RelativeLayout, and on failure it throws naming the first absent ID. Callers use getRoot() to
 * reach the tree.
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
import android.widget.TextClock;

public final class LayoutWidgetXpanelDiy5LargeBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public LayoutWidgetXpanelDiy5LargeBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    // Returns the same root instance that was passed to the constructor.
    return rootView;
  }

  public static LayoutWidgetXpanelDiy5LargeBinding inflate(LayoutInflater inflater) {
    // Because attachToRoot is false and no parent is given, the returned tree is not part of any
    // hierarchy until the caller adds it.
    return bind(inflater.inflate(R.layout.layout_widget_xpanel_diy5_large, null, false));
  }

  public static LayoutWidgetXpanelDiy5LargeBinding bind(View rootView) {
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
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_020b;
      // Both id_0207 and id_020b must be LinearLayouts in this layout, while id_020f below must be
      // an ImageView.
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.item_content;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_020f;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_03a2;
      if ((TextClock) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_03c7;
      if ((TextClock) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      return new LayoutWidgetXpanelDiy5LargeBinding((RelativeLayout) rootView);
    }
    // Reaching here means one lookup returned null. For example, if the view for id_0205 is
    // absent, the fifth check breaks, id keeps id_0205, and that ID's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
