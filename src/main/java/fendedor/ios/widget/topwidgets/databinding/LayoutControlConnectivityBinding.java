/*
 * Binds the connectivity control layout and exposes only its root ConstraintLayout. bind confirms
 * that four image children exist (imageBluetooth, imageConnectivity, imageHotspot and imageStop)
 * before building the binding. If one is absent, it throws and names the first absent id.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutControlConnectivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutControlConnectivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, then leaves all checking to bind.
   */
  @NonNull
  public static LayoutControlConnectivityBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_control_connectivity, null, false));
  }

  /**
   * The four images are only checked, not stored, so the binding exposes none of them directly; a
   * missing one stops the search at that point.
   */
  @NonNull
  public static LayoutControlConnectivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageBluetooth;
      ImageView imageBluetooth = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBluetooth == null) {
        break missingId;
      }

      id = R.id.imageConnectivity;
      ImageView imageConnectivity = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageConnectivity == null) {
        break missingId;
      }

      id = R.id.imageHotspot;
      ImageView imageHotspot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageHotspot == null) {
        break missingId;
      }

      id = R.id.imageStop;
      ImageView imageStop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageStop == null) {
        break missingId;
      }

      return new LayoutControlConnectivityBinding((ConstraintLayout) rootView);
    }
    // id still holds the lookup that failed, so an absent imageHotspot puts imageHotspot's full
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
