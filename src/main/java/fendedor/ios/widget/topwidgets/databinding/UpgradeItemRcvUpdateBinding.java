/*
 * Binds the upgrade_item_rcv_update layout to a LinearLayout root once an AppCompatTextView under
 * id_0371 is found. inflate hands bind a detached tree, and the binding keeps only the root.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class UpgradeItemRcvUpdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public UpgradeItemRcvUpdateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeItemRcvUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.upgrade_item_rcv_update, null, false));
  }

  @NonNull
  public static UpgradeItemRcvUpdateBinding bind(@NonNull View rootView) {
    // The text view is required; otherwise its id is reported.
    int id;
    missingId: {
      id = R.id.id_0371;
      // Presence and type are the only checks: a view of another type throws ClassCastException
      // here, and the found view is not stored.
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.id_0371) == null) {
        break missingId;
      }

      // The root is cast without a prior type check, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new UpgradeItemRcvUpdateBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
