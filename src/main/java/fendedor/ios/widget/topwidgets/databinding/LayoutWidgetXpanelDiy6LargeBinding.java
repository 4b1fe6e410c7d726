/*
 * Binds the root of the layout_widget_xpanel_diy6_large layout and requires eight children: six
 * ImageViews and two LinearLayouts. inflate builds the tree and forwards it to bind. bind looks up
 * each ID in order and either wraps the root RelativeLayout or throws, naming the first absent ID.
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

public final class LayoutWidgetXpanelDiy6LargeBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * No validation happens here; bind is the path that guarantees the eight children exist.
   */
  public LayoutWidgetXpanelDiy6LargeBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetXpanelDiy6LargeBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_xpanel_diy6_large, null, false));
  }

  public static LayoutWidgetXpanelDiy6LargeBinding bind(View rootView) {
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
      // If a lookup finds a view of another class under this ID, the cast throws
      // ClassCastException before the null test runs.
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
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

      return new LayoutWidgetXpanelDiy6LargeBinding((RelativeLayout) rootView);
    }
    // id names the first failed lookup. If both id_0200 and id_020f are missing, only id_0200 is
    // reported, because the second check breaks first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
