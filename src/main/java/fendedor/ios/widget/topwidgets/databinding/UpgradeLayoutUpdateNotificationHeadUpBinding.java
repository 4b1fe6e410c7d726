/*
 * Inflates or wraps the head-up update-notification layout, checks that its message and
 * message_title children exist, and returns a holder for the LinearLayout root. inflate builds the
 * tree with no parent and passes it to bind, which runs the checks before calling the constructor.
 * getRoot hands back that root.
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

public final class UpgradeLayoutUpdateNotificationHeadUpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public UpgradeLayoutUpdateNotificationHeadUpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeLayoutUpdateNotificationHeadUpBinding inflate(
      @NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.upgrade_layout_update_notification_head_up, null, false));
  }

  /**
   * The lookups run in order and the found views are not kept, so the first absent ID ends the
   * block and stays in id. The root is cast to LinearLayout, which throws ClassCastException if
   * the layout root is another type.
   */
  @NonNull
  public static UpgradeLayoutUpdateNotificationHeadUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      return new UpgradeLayoutUpdateNotificationHeadUpBinding((LinearLayout) rootView);
    }
    // Reached only through a break; for example, a missing title gives a message ending in
    // id/message_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
