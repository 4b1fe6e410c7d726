/*
 * Binds the upgrade_layout_update_notification_finish layout to a LinearLayout root once a
 * TextView under id_0150 is found. inflate hands bind a detached tree, and the binding keeps only
 * the root.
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

public final class UpgradeLayoutUpdateNotificationFinishBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public UpgradeLayoutUpdateNotificationFinishBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeLayoutUpdateNotificationFinishBinding inflate(
      @NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.upgrade_layout_update_notification_finish, null, false));
  }

  @NonNull
  public static UpgradeLayoutUpdateNotificationFinishBinding bind(@NonNull View rootView) {
    // The text view is required; otherwise its id is reported.
    int id;
    missingId: {
      id = R.id.id_0150;
      // Only null counts as missing; a non-TextView under id_0150 throws ClassCastException from
      // the cast instead.
      if ((TextView) ViewBindings.findChildViewById(rootView, R.id.id_0150) == null) {
        break missingId;
      }

      return new UpgradeLayoutUpdateNotificationFinishBinding((LinearLayout) rootView);
    }
    // Converts id_0150 to its resource name so the NullPointerException message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
