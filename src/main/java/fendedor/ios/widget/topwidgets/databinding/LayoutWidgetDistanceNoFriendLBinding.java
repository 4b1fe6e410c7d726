/*
 * Binds the large no-friend distance layout to its LinearLayout root. bind walks eight ids in a
 * fixed order, three ImageViews, four TextViews and a LinearLayout, and stops at the first one
 * that is absent with a NullPointerException naming it. Only when all eight are found does it
 * build a binding, and that binding holds just the root. inflate reaches the same checks by
 * inflating the layout detached and passing it to bind.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetDistanceNoFriendLBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LayoutWidgetDistanceNoFriendLBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetDistanceNoFriendLBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root stays unattached until the caller adds it somewhere.
    return bind(inflater.inflate(R.layout.layout_widget_distance_no_friend_l, null, false));
  }

  public static LayoutWidgetDistanceNoFriendLBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id the error names: if third_image and
      // widget_layout are both absent, only third_image is reported.
      id = R.id.third_image;
      ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.vertical;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.fourth_image;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.seventh_text;
      TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.weather_update;
      TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.weather_update_top;
      TextView tv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.sixth_text;
      TextView tv4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.widget_layout;
      // This lookup runs last, so it is checked only after all seven views above were found.
      LinearLayout widgetLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (widgetLayout == null) {
        break missingId;
      }

      return new LayoutWidgetDistanceNoFriendLBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
