/*
 * Binds the small no-friend distance layout to its LinearLayout root. bind checks six ids in
 * order: three ImageViews, weather_update and weather_update_top as TextViews, and widget_layout
 * as a LinearLayout. The first absent id aborts with a NullPointerException naming it, and success
 * yields a root-only binding. inflate inflates the layout without a parent and passes it to bind.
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

public final class LayoutWidgetDistanceNoFriendSBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LayoutWidgetDistanceNoFriendSBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetDistanceNoFriendSBinding inflate(LayoutInflater inflater) {
    // The detached tree must be added to a parent by the caller through getRoot().
    return bind(inflater.inflate(R.layout.layout_widget_distance_no_friend_s, null, false));
  }

  public static LayoutWidgetDistanceNoFriendSBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      // Only two text ids are checked at this size, weather_update and then weather_update_top.
      id = R.id.weather_update;
      TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.weather_update_top;
      TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // This is the last check, so any missing view above it is reported before widget_layout is
      // even looked up.
      id = R.id.widget_layout;
      LinearLayout widgetLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (widgetLayout == null) {
        break missingId;
      }

      return new LayoutWidgetDistanceNoFriendSBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message pairs the fixed prefix with a package:id/name string, for example one
    // ending in id/third_image.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
