/*
 * The root of the upgrade_layout_update_bitem layout is itself an AppCompatTextView, so bind looks
 * up no children and only checks and casts the root.
 */
package fendedor.ios.widget.topwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class UpgradeLayoutUpdateBItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public UpgradeLayoutUpdateBItemBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeLayoutUpdateBItemBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.upgrade_layout_update_bitem, null, false));
  }

  @NonNull
  public static UpgradeLayoutUpdateBItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this explicit check turns a null root into a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new UpgradeLayoutUpdateBItemBinding((AppCompatTextView) rootView);
  }
}
