/*
 * Binds a recall-for-coin notification layout with a LinearLayout root, checking that two text
 * children, textView and text_recall_coin, exist. bind returns a binding over the root when both
 * are found and otherwise throws, naming the first absent id.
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

public final class LayoutNotificationRecallForCoinBeforeAndroid12Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutNotificationRecallForCoinBeforeAndroid12Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationRecallForCoinBeforeAndroid12Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return bind(inflater.inflate(R.layout.layout_notification_recall_for_coin_before_android_12, null, false));
  }

  @NonNull
  public static LayoutNotificationRecallForCoinBeforeAndroid12Binding bind(
      @NonNull View rootView) {
    // The cast comes first, so a root of the wrong type throws ClassCastException before any child
    // is searched.
    LinearLayout layout = (LinearLayout) rootView;
    // Breaks out with the id of the first missing view.
    int id;
    // Both texts are only checked and then dropped; the binding keeps just the root.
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

      return new LayoutNotificationRecallForCoinBeforeAndroid12Binding(layout);
    }
    // id holds the failed lookup, either textView or text_recall_coin, converted to its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
