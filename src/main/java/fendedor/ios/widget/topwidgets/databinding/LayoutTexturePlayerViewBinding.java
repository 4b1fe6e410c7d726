/*
 * Binds a layout whose root is a media3 PlayerView and exposes only that view; bind does a null
 * check and a cast, with no child lookups.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.media3.ui.PlayerView;

import fendedor.ios.widget.topwidgets.R;

public final class LayoutTexturePlayerViewBinding implements ViewBinding {
  @NonNull
  public final PlayerView rootView;

  public LayoutTexturePlayerViewBinding(@NonNull PlayerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTexturePlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places the player view.
    return bind(inflater.inflate(R.layout.layout_texture_player_view, null, false));
  }

  @NonNull
  public static LayoutTexturePlayerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a PlayerView.
    return new LayoutTexturePlayerViewBinding((PlayerView) rootView);
  }
}
