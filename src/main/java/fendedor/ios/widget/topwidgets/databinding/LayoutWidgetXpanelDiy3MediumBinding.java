/*
 * Checks and wraps a view tree inflated from layout_widget_xpanel_diy3_medium. bind requires ten
 * child IDs in a fixed order and throws NullPointerException naming the first one missing.
 * Otherwise it casts the root to RelativeLayout and hands it to the constructor, whose field
 * getRoot returns.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetXpanelDiy3MediumBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public LayoutWidgetXpanelDiy3MediumBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetXpanelDiy3MediumBinding inflate(LayoutInflater inflater) {
    // The tree is inflated with no parent and left detached for the caller to attach.
    return bind(inflater.inflate(R.layout.layout_widget_xpanel_diy3_medium, null, false));
  }

  public static LayoutWidgetXpanelDiy3MediumBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Stopping at the first null means a tree missing both id_0205 and id_03a2 reports only
    // R.id.id_0205, the earlier of the two in this order.
    missingId: {
      id = R.id.id_01d5;
      ImageView bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.id_0200;
      ImageView bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.id_0201;
      ImageView bg3 = ViewBindings.findChildViewById(rootView, id);
      if (bg3 == null) {
        break missingId;
      }

      id = R.id.id_0202;
      ImageView bg4 = ViewBindings.findChildViewById(rootView, id);
      if (bg4 == null) {
        break missingId;
      }

      id = R.id.id_0203;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.id_0205;
      ImageView bg5 = ViewBindings.findChildViewById(rootView, id);
      if (bg5 == null) {
        break missingId;
      }

      id = R.id.id_020b;
      // Here id_020b is read as an ImageView, so a different view class under that ID throws
      // ClassCastException at this assignment.
      ImageView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.id_020f;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.id_03a2;
      TextClock text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.id_03c7;
      TextClock text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new LayoutWidgetXpanelDiy3MediumBinding((RelativeLayout) rootView);
    }
    // getResourceName converts the saved integer back to its package:type/name form so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
