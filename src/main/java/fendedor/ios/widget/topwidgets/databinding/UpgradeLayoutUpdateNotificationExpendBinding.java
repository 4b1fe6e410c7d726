/*
 * Wraps the upgrade_layout_update_notification_expend layout's LinearLayout root after checking
 * for two TextViews, message and message_title, both app ids. inflate passes a detached tree to
 * bind, and the binding keeps only the root.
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

public final class UpgradeLayoutUpdateNotificationExpendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public UpgradeLayoutUpdateNotificationExpendBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeLayoutUpdateNotificationExpendBinding inflate(
      @NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.upgrade_layout_update_notification_expend, null, false));
  }

  @NonNull
  public static UpgradeLayoutUpdateNotificationExpendBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    missingId: {
      // This is the app's own R.id.message, a different id from the framework android.R.id.message
      // that the toast bindings check.
      id = R.id.message;
      if ((TextView) ViewBindings.findChildViewById(rootView, R.id.message) == null) {
        break missingId;
      }

      // Checked second, so when both text views are missing the exception names message, not
      // message_title.
      id = R.id.message_title;
      if ((TextView) ViewBindings.findChildViewById(rootView, R.id.message_title) == null) {
        break missingId;
      }

      // Reached only after both lookups succeed.
      return new UpgradeLayoutUpdateNotificationExpendBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
