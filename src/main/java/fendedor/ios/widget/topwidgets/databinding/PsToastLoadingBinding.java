/*
 * Gives the ps_toast_loading layout a LinearLayout-rooted binding, provided a TextView with the
 * framework id android.R.id.message is present; the binding keeps only the root.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class PsToastLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public PsToastLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PsToastLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated tree has no parent and is not attached, so the caller places getRoot() itself.
    return bind(inflater.inflate(R.layout.ps_toast_loading, null, false));
  }

  @NonNull
  public static PsToastLoadingBinding bind(@NonNull View rootView) {
    // The message view is required; otherwise its id is reported.
    int id;
    missingId: {
      id = android.R.id.message;
      // Assigning the result to a TextView variable casts it, so a non-TextView under this id
      // throws ClassCastException instead of yielding null.
      TextView message = ViewBindings.findChildViewById(rootView, android.R.id.message);
      if (message == null) {
        break missingId;
      }

      return new PsToastLoadingBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
