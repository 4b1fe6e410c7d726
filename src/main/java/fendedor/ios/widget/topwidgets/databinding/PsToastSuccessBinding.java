/*
 * Confirms that the ps_toast_success layout contains a TextView under android.R.id.message, the
 * same check the failed and loading toast bindings make, then wraps its LinearLayout root.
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

public final class PsToastSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public PsToastSuccessBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PsToastSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.ps_toast_success, null, false));
  }

  @NonNull
  public static PsToastSuccessBinding bind(@NonNull View rootView) {
    // The message view is required; otherwise its id is reported.
    int id;
    missingId: {
      id = android.R.id.message;
      // A null result, meaning the lookup found nothing under the message id, is the one case that
      // reaches the throw below.
      TextView message = ViewBindings.findChildViewById(rootView, android.R.id.message);
      if (message == null) {
        break missingId;
      }

      // The root itself is only cast here, so a root other than a LinearLayout throws
      // ClassCastException.
      return new PsToastSuccessBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
