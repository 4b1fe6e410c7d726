/*
 * Binds the small default layout to its LinearLayout root once bind has found an ImageView under
 * id image_view_widget_preview. inflate inflates the layout detached and delegates to bind. A
 * missing preview view ends in a NullPointerException whose message carries the id's resource
 * name.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetDefaultSmallBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LayoutWidgetDefaultSmallBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetDefaultSmallBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_default_small, null, false));
  }

  public static LayoutWidgetDefaultSmallBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_view_widget_preview;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      return new LayoutWidgetDefaultSmallBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with a name in package:id/name form, such as one
    // ending in id/image_view_widget_preview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
