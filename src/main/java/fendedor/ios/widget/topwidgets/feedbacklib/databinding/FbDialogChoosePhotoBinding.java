/*
 * Inflates or wraps the choose-photo dialog layout, requires three TextView children (choose,
 * close, open) and returns a holder exposing only its LinearLayout root. inflate creates the
 * detached tree and sends it to bind, which runs the checks and then builds the holder. getRoot
 * returns the root.
 */
package fendedor.ios.widget.topwidgets.feedbacklib.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class FbDialogChoosePhotoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FbDialogChoosePhotoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FbDialogChoosePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fb_dialog_choose_photo, null, false));
  }

  /**
   * The checks follow the order choose, close, open, and the first view not found ends the block
   * with id set to it. A dialog lacking both close and open therefore reports close.
   */
  @NonNull
  public static FbDialogChoosePhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.choose;
      TextView choose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.open;
      TextView open = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      return new FbDialogChoosePhotoBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
