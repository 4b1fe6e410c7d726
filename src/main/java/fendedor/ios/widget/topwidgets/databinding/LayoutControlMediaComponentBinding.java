/*
 * Binds the media control layout, exposing only its root ConstraintLayout. bind requires seven
 * children: five images (dismiss, next, play, prev and voice) and two texts (name and title). It
 * builds the binding only when every lookup succeeds. Any absent child aborts binding with a
 * NullPointerException that names that child's resource.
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

public final class LayoutControlMediaComponentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutControlMediaComponentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControlMediaComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and the view is not attached, so the caller must add getRoot() to a
    // container.
    return bind(inflater.inflate(R.layout.layout_control_media_component, null, false));
  }

  @NonNull
  public static LayoutControlMediaComponentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup overwrites id before searching, so at a break id names exactly the child that
    // was absent; found views are discarded after the check.
    missingId: {
      id = R.id.imageDismiss;
      ImageView imageDismiss = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageDismiss == null) {
        break missingId;
      }

      id = R.id.imageNext;
      ImageView imageNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageNext == null) {
        break missingId;
      }

      id = R.id.imagePlay;
      ImageView imagePlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.imagePrev;
      ImageView imagePrev = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePrev == null) {
        break missingId;
      }

      id = R.id.imageVoice;
      ImageView imageVoice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageVoice == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the inflated root is some other type, even though
      // every child was found.
      return new LayoutControlMediaComponentBinding((ConstraintLayout) rootView);
    }
    // Converts the failed integer id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
