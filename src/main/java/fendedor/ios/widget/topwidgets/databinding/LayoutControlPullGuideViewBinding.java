/*
 * Binds the pull-guide layout, whose FrameLayout root is exposed twice, as rootView and as layout.
 * bind checks for a button text, a look container, an image and a welcome text, in that order. It
 * throws and names the first absent one.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutControlPullGuideViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The same object as rootView; bind fills both fields from the one root view.
   */
  @NonNull
  public final FrameLayout layout;

  public LayoutControlPullGuideViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControlPullGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_control_pull_guide_view, null, false));
  }

  @NonNull
  public static LayoutControlPullGuideViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The text view found here under the id button is checked but not kept.
      id = R.id.button;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.look;
      ConstraintLayout look = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (look == null) {
        break missingId;
      }

      id = R.id.view2;
      ImageView view2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast comes before the welcome lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when welcome is absent.
      FrameLayout layout = (FrameLayout) rootView;

      id = R.id.welcome;
      TextView welcome = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      return new LayoutControlPullGuideViewBinding((FrameLayout) rootView, layout);
    }
    // id still holds the lookup that failed, so the message carries that child's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
