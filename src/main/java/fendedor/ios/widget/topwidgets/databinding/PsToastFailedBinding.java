/*
 * Binds the ps_toast_failed layout to a LinearLayout root once it holds a TextView under the
 * platform id android.R.id.message; inflate feeds a detached tree to bind.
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

public final class PsToastFailedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public PsToastFailedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PsToastFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.ps_toast_failed, null, false));
  }

  @NonNull
  public static PsToastFailedBinding bind(@NonNull View rootView) {
    // The message view is required; otherwise its id is reported.
    int id;
    missingId: {
      id = android.R.id.message;
      // This uses the platform's message id, not an app R.id, and the TextView is only checked for
      // presence and is not stored.
      TextView message = ViewBindings.findChildViewById(rootView, android.R.id.message);
      if (message == null) {
        break missingId;
      }

      return new PsToastFailedBinding((LinearLayout) rootView);
    }
    // When the TextView is absent, this resolves the platform id's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
