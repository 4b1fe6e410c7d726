/*
 * Inflates or wraps the photo list item layout, checks that its FrameLayout root holds a cover
 * image, an id_01aa image and an id_01ae RoundRecImageView, and returns a holder for the root
 * alone. inflate builds the item with no parent and calls bind, which runs the checks and builds
 * the holder. getRoot returns the frame.
 */
package fendedor.ios.widget.topwidgets.feedbacklib.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import fendedor.ios.widget.topwidgets.view.RoundRecImageView;
import fendedor.ios.widget.topwidgets.R;

public final class FbItemRcvPhotoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FbItemRcvPhotoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FbItemRcvPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fb_item_rcv_photo, null, false));
  }

  /**
   * The order cover, id_01aa, id_01ae decides which ID the exception names when several are
   * missing. The RoundRecImageView lookup fails at the cast if the layout uses another image class
   * there.
   */
  @NonNull
  public static FbItemRcvPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover;
      AppCompatImageView cover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.id_01aa;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.id_01ae;
      RoundRecImageView image = (RoundRecImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new FbItemRcvPhotoBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
