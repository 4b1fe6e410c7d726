/*
 * Checks and wraps a view tree inflated from layout_widget_xpanel5_medium. bind is reached either
 * from inflate or with a tree the caller already has. It requires eleven child IDs in a fixed
 * order and throws NullPointerException naming the first absent one. A tree that passes is cast to
 * RelativeLayout and kept as the root that getRoot returns.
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

public final class LayoutWidgetXpanel5MediumBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public LayoutWidgetXpanel5MediumBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetXpanel5MediumBinding inflate(LayoutInflater inflater) {
    // The tree is built with a null parent and is not attached, so adding getRoot() to a container
    // is left to the caller.
    return bind(inflater.inflate(R.layout.layout_widget_xpanel5_medium, null, false));
  }

  public static LayoutWidgetXpanel5MediumBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // The ID in use is written to id before each lookup so that a break carries it out of the
    // block; with the id_0207 view removed, the checks end there and the thrown message names
    // R.id.id_0207.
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
      LinearLayout item2 = ViewBindings.findChildViewById(rootView, id);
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

      // This cast requires the root itself to be a RelativeLayout; the child checks above do not
      // test the root's class.
      return new LayoutWidgetXpanel5MediumBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
