package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps only the root. bind requires three ImageViews, four TextViews and an inner LinearLayout,
 * and it checks each one without storing it.
 */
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
    // With a null parent and attachToRoot false, the caller receives a detached root and must
    // attach it.
    return bind(inflater.inflate(2131558543, null, false));
  }

  /**
   * When several views are missing, only the first in this lookup order is reported. Reordering
   * the checks changes which id appears in the error.
   */
  public static LayoutWidgetDistanceNoFriendLBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131362210;
      ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131362213;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131362226;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131362663;
      TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = 2131362666;
      TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = 2131362676;
      TextView tv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = 2131362692;
      TextView tv4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = 2131362727;
      LinearLayout widgetLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (widgetLayout == null) {
        break missingId;
      }

      // A non-LinearLayout root passes all eight lookups, then throws ClassCastException here.
      return new LayoutWidgetDistanceNoFriendLBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
