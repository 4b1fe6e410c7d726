/*
 * Checks and wraps a view tree inflated from layout_widget_xpanel7_medium. bind is called by
 * inflate or directly with an existing tree, and requires eleven child IDs in order. It reports
 * the first missing one as a NullPointerException naming its resource, and on success casts the
 * root to RelativeLayout for the constructor. getRoot returns that root.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetXpanel7MediumBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public LayoutWidgetXpanel7MediumBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetXpanel7MediumBinding inflate(LayoutInflater inflater) {
    // With no parent and attachToRoot false the result is detached, and the caller adds getRoot()
    // where it belongs.
    return bind(inflater.inflate(R.layout.layout_widget_xpanel7_medium, null, false));
  }

  public static LayoutWidgetXpanel7MediumBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // The lookups run in the order below and stop at the first null, so only one missing ID is
    // ever reported; with id_0202 and id_03c7 both absent, the message names R.id.id_0202.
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

      id = R.id.id_0205;
      ImageView bg5 = ViewBindings.findChildViewById(rootView, id);
      if (bg5 == null) {
        break missingId;
      }

      id = R.id.id_0207;
      ImageView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.id_020b;
      ImageView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_content;
      RelativeLayout itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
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

      return new LayoutWidgetXpanel7MediumBinding((RelativeLayout) rootView);
    }
    // If the saved ID has no resource entry, getResourceName throws Resources.NotFoundException
    // instead of this method's own message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
