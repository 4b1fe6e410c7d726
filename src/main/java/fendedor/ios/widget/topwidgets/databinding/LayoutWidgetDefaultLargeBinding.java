/*
 * Binds the large default layout, a LinearLayout root that must contain an ImageView with id
 * image_view_widget_preview. inflate creates the tree detached from any parent and passes it to
 * bind. bind checks that one view and returns a binding holding only the root, or throws naming
 * the id.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetDefaultLargeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LayoutWidgetDefaultLargeBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetDefaultLargeBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_default_large, null, false));
  }

  public static LayoutWidgetDefaultLargeBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If a view with this id exists but is not an ImageView, the cast throws ClassCastException
      // rather than the missing-view NullPointerException.
      id = R.id.image_view_widget_preview;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      return new LayoutWidgetDefaultLargeBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
