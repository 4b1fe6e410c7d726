/*
 * Binds the recall-for-coin notification layout over its LinearLayout root, requiring the textView
 * and text_recall_coin children before construction. A missing child ends bind with a
 * NullPointerException that names it.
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

public final class LayoutNotificationRecallForCoinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutNotificationRecallForCoinBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationRecallForCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must add getRoot() to a container.
    return bind(inflater.inflate(R.layout.layout_notification_recall_for_coin, null, false));
  }

  @NonNull
  public static LayoutNotificationRecallForCoinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id first, so a break leaves id at the child that was absent.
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

      // Throws ClassCastException if the root is not a LinearLayout; the found texts are not kept.
      return new LayoutNotificationRecallForCoinBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
