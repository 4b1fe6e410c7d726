package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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
    return bind(inflater.inflate(2131558678, null, false));
  }

  @NonNull
  public static UpgradeLayoutUpdateNotificationOneLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362197;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = 2131362436;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new UpgradeLayoutUpdateNotificationOneLineBinding((LinearLayout) rootView);
    }
    // getResourceName throws Resources.NotFoundException when id has no resource entry, so that
    // exception would be thrown instead of this one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
