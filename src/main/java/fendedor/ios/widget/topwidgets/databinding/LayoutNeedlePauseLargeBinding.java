/*
 * Binds the large pause-needle layout and exposes only its RelativeLayout root; bind has no
 * children to find, so it null-checks and casts.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import fendedor.ios.widget.topwidgets.R;

public final class LayoutNeedlePauseLargeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutNeedlePauseLargeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNeedlePauseLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places the result.
    return bind(inflater.inflate(R.layout.layout_needle_pause_large, null, false));
  }

  @NonNull
  public static LayoutNeedlePauseLargeBinding bind(@NonNull View rootView) {
    // Null is rejected with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutNeedlePauseLargeBinding((RelativeLayout) rootView);
  }
}
