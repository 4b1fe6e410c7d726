/*
 * Binds the needle layout, whose RelativeLayout root must contain an image with the id needle.
 * bind finds that image and keeps only the root. If the image is absent, it throws and names the
 * needle id.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutNeedleNoAnimationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutNeedleNoAnimationBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNeedleNoAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, then lets bind verify the needle child.
    return bind(inflater.inflate(R.layout.layout_needle_no_animation, null, false));
  }

  @NonNull
  public static LayoutNeedleNoAnimationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.needle;
      // The needle view is used only for this presence check and is not stored.
      ImageView needle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (needle == null) {
        break missingId;
      }

      return new LayoutNeedleNoAnimationBinding((RelativeLayout) rootView);
    }
    // id is always needle here, because it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
