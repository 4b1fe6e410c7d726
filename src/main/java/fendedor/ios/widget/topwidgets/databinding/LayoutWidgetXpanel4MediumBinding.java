/*
 * Checks and wraps a view tree inflated from layout_widget_xpanel4_medium. inflate builds the tree
 * detached and passes it to bind, which looks up eleven required child IDs in a fixed order and
 * throws on the first one absent. Only after all of them succeed is the root cast to
 * RelativeLayout and stored, so getRoot returns a tree that passed every check.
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

public final class LayoutWidgetXpanel4MediumBinding implements ViewBinding {
  /**
   * Holds the checked root; the cast in bind means a root of another class fails with
   * ClassCastException before this field is set.
   */
  public final RelativeLayout rootView;

  public LayoutWidgetXpanel4MediumBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetXpanel4MediumBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false the tree stays detached, so the caller must attach
    // getRoot() itself.
    return bind(inflater.inflate(R.layout.layout_widget_xpanel4_medium, null, false));
  }

  public static LayoutWidgetXpanel4MediumBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // A failed lookup breaks out of this block with id still set to the ID just tried: if the
    // id_0201 view is absent, id is R.id.id_0201 and the message names that resource.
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

      return new LayoutWidgetXpanel4MediumBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
