/*
 * Binds a layout whose root is a ViewFlipper and exposes just that root; bind does no child
 * lookups, only a null check and a cast.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

import fendedor.ios.widget.topwidgets.R;

public final class LayoutGifWidgetBinding implements ViewBinding {
  @NonNull
  public final ViewFlipper rootView;

  public LayoutGifWidgetBinding(@NonNull ViewFlipper rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGifWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller adds getRoot() to a container.
    return bind(inflater.inflate(R.layout.layout_gif_widget, null, false));
  }

  @NonNull
  public static LayoutGifWidgetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the inflated root is not a ViewFlipper.
    return new LayoutGifWidgetBinding((ViewFlipper) rootView);
  }
}
