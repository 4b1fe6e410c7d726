package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps only the root. bind requires the same eight views, in the same order, as the L variant,
 * and stores none of them.
 */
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
    // Inflated with no parent and not attached, so the caller must add the returned root to a
    // hierarchy.
    return bind(inflater.inflate(2131558544, null, false));
  }

  /**
   * Every view is mandatory. When more than one is absent, the error names only the earliest in
   * this order.
   */
  public static LayoutWidgetDistanceNoFriendMBinding bind(View rootView) {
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

      // The cast runs after all lookups succeed, so a wrong root type throws ClassCastException
      // instead of the missing-view error.
      return new LayoutWidgetDistanceNoFriendMBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
