/*
 * Binds the timeout layout and exposes only its root ConstraintLayout. bind requires an image and
 * two text views, checked in that order, and fails with the first absent id otherwise.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutControlTimeoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutControlTimeoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControlTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return bind(inflater.inflate(R.layout.layout_control_timeout, null, false));
  }

  @NonNull
  public static LayoutControlTimeoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Found views are discarded after the check; if textView1 is absent, textView2 is never
    // searched.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new LayoutControlTimeoutBinding((ConstraintLayout) rootView);
    }
    // Reached only through a break, with id set to the failed lookup; its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
