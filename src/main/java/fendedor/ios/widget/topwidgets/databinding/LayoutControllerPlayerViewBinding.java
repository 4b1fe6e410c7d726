/*
 * Binds a layout whose root is itself a ControllerPlayerView and has no children to look up, so
 * bind only null-checks and casts the root.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import fendedor.ios.widget.topwidgets.R;
import fendedor.ios.widget.topwidgets.ui.component.video.ControllerPlayerView;

public final class LayoutControllerPlayerViewBinding implements ViewBinding {
  @NonNull
  public final ControllerPlayerView rootView;

  public LayoutControllerPlayerViewBinding(@NonNull ControllerPlayerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControllerPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places the view.
    return bind(inflater.inflate(R.layout.layout_controller_player_view, null, false));
  }

  @NonNull
  public static LayoutControllerPlayerViewBinding bind(@NonNull View rootView) {
    // An explicit null check raises a NullPointerException naming rootView instead of storing null
    // in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutControllerPlayerViewBinding((ControllerPlayerView) rootView);
  }
}
