/*
 * Binds the medium no-friend distance layout to its LinearLayout root after checking eight ids in
 * order: third_image, vertical and fourth_image as ImageViews, four TextViews, then widget_layout
 * as a LinearLayout. The first id that bind cannot find is stored in id and reported through a
 * NullPointerException. Otherwise the binding keeps only the root. inflate inflates detached and
 * delegates to bind.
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

public final class LayoutWidgetDistanceNoFriendMBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LayoutWidgetDistanceNoFriendMBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetDistanceNoFriendMBinding inflate(LayoutInflater inflater) {
    // Inflated with a null parent and attach set to false, so the caller must place getRoot() in a
    // container.
    return bind(inflater.inflate(R.layout.layout_widget_distance_no_friend_m, null, false));
  }

  public static LayoutWidgetDistanceNoFriendMBinding bind(View rootView) {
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

      // The text lookups follow the images: seventh_text, weather_update, weather_update_top and
      // sixth_text, each cast to TextView, where a wrong view type throws ClassCastException.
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
      LinearLayout widgetLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (widgetLayout == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root must be a LinearLayout for this cast to pass.
      return new LayoutWidgetDistanceNoFriendMBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name makes the message readable, for example one ending in id/sixth_text when
    // that view is the first one missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
