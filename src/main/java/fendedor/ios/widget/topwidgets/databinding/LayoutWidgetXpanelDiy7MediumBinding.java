/*
 * Binds the root of the layout_widget_xpanel_diy7_medium layout. It requires the same eleven child
 * IDs as the diy7 large binding, checked in the same order and with the same classes. inflate
 * inflates the resource without a parent and passes it to bind. bind either wraps the root
 * RelativeLayout or throws naming the first absent ID, and only the root is retained.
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

public final class LayoutWidgetXpanelDiy7MediumBinding implements ViewBinding {
  /**
   * This is the only field. Child views confirmed by bind are not stored, so callers look them up
   * from this root.
   */
  public final RelativeLayout rootView;

  public LayoutWidgetXpanelDiy7MediumBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetXpanelDiy7MediumBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_xpanel_diy7_medium, null, false));
  }

  public static LayoutWidgetXpanelDiy7MediumBinding bind(View rootView) {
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
        // item_content must be a RelativeLayout; a LinearLayout under this ID makes the cast throw
        // ClassCastException.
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

      // Every lookup has succeeded; the root cast then requires the layout's top element to be a
      // RelativeLayout.
      return new LayoutWidgetXpanelDiy7MediumBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind declares nothing. Callers of inflate see the same
    // failure when the layout lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
