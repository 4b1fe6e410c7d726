/*
 * Binds the medium default layout, requiring an ImageView with id image_view_widget_preview under
 * a LinearLayout root. Whether the tree comes from inflate, which inflates without a parent, or is
 * passed straight to bind, the same single check decides between returning a root-only binding and
 * throwing.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetDefaultMediumBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LayoutWidgetDefaultMediumBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetDefaultMediumBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_default_medium, null, false));
  }

  public static LayoutWidgetDefaultMediumBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_view_widget_preview;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The root is cast directly, so a layout whose top view is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutWidgetDefaultMediumBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
