/*
 * Checks and wraps a view tree inflated from layout_widget_xpanel5_large. inflate builds the tree
 * with no parent and hands it to bind, which looks up eleven required child IDs in order and
 * throws on the first missing one. Only when all are found is the root cast to RelativeLayout and
 * stored, and getRoot returns it unchanged.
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

public final class LayoutWidgetXpanel5LargeBinding implements ViewBinding {
  /**
   * Root view supplied by bind, or by a caller using the public constructor directly, which skips
   * the child checks.
   */
  public final RelativeLayout rootView;

  public LayoutWidgetXpanel5LargeBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetXpanel5LargeBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_xpanel5_large, null, false));
  }

  public static LayoutWidgetXpanel5LargeBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Breaking out leaves id holding the ID that failed; for a tree lacking the id_0205 view,
    // lookups stop there, the error names R.id.id_0205, and later IDs are never checked.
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
      LinearLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.id_020b;
      LinearLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_content;
      // In this layout item_content is read as a LinearLayout; a view of another class under that
      // ID raises ClassCastException at this assignment.
      LinearLayout itemContent = ViewBindings.findChildViewById(rootView, id);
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

      return new LayoutWidgetXpanel5LargeBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
