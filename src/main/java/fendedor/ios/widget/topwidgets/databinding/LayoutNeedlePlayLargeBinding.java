/*
 * Binds the large play-needle layout and exposes only its RelativeLayout root; bind null-checks
 * and casts with no child lookups.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import fendedor.ios.widget.topwidgets.R;

public final class LayoutNeedlePlayLargeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutNeedlePlayLargeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNeedlePlayLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, then hands off to bind.
    return bind(inflater.inflate(R.layout.layout_needle_play_large, null, false));
  }

  @NonNull
  public static LayoutNeedlePlayLargeBinding bind(@NonNull View rootView) {
    // Guards against null explicitly, ahead of the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the inflated root is not a RelativeLayout.
    return new LayoutNeedlePlayLargeBinding((RelativeLayout) rootView);
  }
}
