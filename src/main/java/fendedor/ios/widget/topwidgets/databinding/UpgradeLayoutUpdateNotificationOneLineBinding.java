/*
 * Inflates or wraps the one-line update-notification layout, requiring a logo image and a
 * message_title text child, and returns a holder for its LinearLayout root. inflate creates the
 * tree with no parent and forwards it to bind, which checks both children and then calls the
 * constructor. getRoot returns the root.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class UpgradeLayoutUpdateNotificationOneLineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public UpgradeLayoutUpdateNotificationOneLineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeLayoutUpdateNotificationOneLineBinding inflate(
      @NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.upgrade_layout_update_notification_one_line, null, false));
  }

  /**
   * The logo is checked before the title, so when both are absent the exception names logo. A
   * child of the wrong class fails the cast with ClassCastException instead of reaching the
   * missing-view error.
   */
  @NonNull
  public static UpgradeLayoutUpdateNotificationOneLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new UpgradeLayoutUpdateNotificationOneLineBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
