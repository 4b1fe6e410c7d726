/*
 * Binds the large recall-for-coin notification layout and exposes only its LinearLayout root. bind
 * requires the textView and text_recall_coin children, checked in that order, and throws naming
 * the first absent id.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutNotificationRecallForCoinBigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutNotificationRecallForCoinBigBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationRecallForCoinBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, then validates through bind.
    return bind(inflater.inflate(R.layout.layout_notification_recall_for_coin_big, null, false));
  }

  @NonNull
  public static LayoutNotificationRecallForCoinBigBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If textView is absent, text_recall_coin is never searched; found views are not stored.
    missingId: {
      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_recall_coin;
      TextView text_recall_coin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text_recall_coin == null) {
        break missingId;
      }

      // The root is cast only after both checks pass, so a wrong root type fails here with
      // ClassCastException.
      return new LayoutNotificationRecallForCoinBigBinding((LinearLayout) rootView);
    }
    // Converts the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
