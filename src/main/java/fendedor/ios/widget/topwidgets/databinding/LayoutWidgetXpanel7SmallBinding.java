/*
 * Checks and wraps a view tree inflated from layout_widget_xpanel7_small. bind requires seven
 * child IDs in a fixed order and throws NullPointerException naming the first one missing.
 * Otherwise it casts the root to RelativeLayout and passes it to the constructor, whose field
 * getRoot returns.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetXpanel7SmallBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public LayoutWidgetXpanel7SmallBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetXpanel7SmallBinding inflate(LayoutInflater inflater) {
    // The inflated tree is left detached because no parent is given.
    return bind(inflater.inflate(R.layout.layout_widget_xpanel7_small, null, false));
  }

  public static LayoutWidgetXpanel7SmallBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Breaking out keeps the last assigned ID in id; a tree lacking the id_020f view clears the
    // first six checks and fails on the seventh, so the message names R.id.id_020f.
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

      id = R.id.id_020f;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; otherwise this cast throws ClassCastException
      // even after all child checks pass.
      return new LayoutWidgetXpanel7SmallBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
