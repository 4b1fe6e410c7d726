/*
 * Wraps the inflated layout_widget_music1_medium_cover_anim view tree around its FrameLayout root.
 * bind checks only that the ImageView id_006a exists and stores nothing but the root.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetMusic1MediumCoverAnimBinding implements ViewBinding {

  public final FrameLayout root;

  public LayoutWidgetMusic1MediumCoverAnimBinding(FrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static LayoutWidgetMusic1MediumCoverAnimBinding inflate(
      LayoutInflater inflater) {
    // The root comes back unattached because the parent is null and attachToRoot is false.
    return bind(inflater.inflate(R.layout.layout_widget_music1_medium_cover_anim, null, false));
  }

  public static LayoutWidgetMusic1MediumCoverAnimBinding bind(View rootView) {
    int id;
    // A null lookup for id_006a breaks out of this block to throw a NullPointerException naming
    // that id. Otherwise the root is cast to FrameLayout and wrapped.
    missingId: {
      id = R.id.id_006a;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      return new LayoutWidgetMusic1MediumCoverAnimBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
