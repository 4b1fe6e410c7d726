/*
 * Inflates or wraps the feedback thank-you dialog layout, checks for one image child and three
 * text children, and returns a holder for its ConstraintLayout root. inflate makes a parentless
 * tree and forwards it to bind, which checks the children in order and throws on the first one
 * absent. Otherwise bind wraps the root, and getRoot returns it.
 */
package fendedor.ios.widget.topwidgets.feedbacklib.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class FbDialogFeedbackThankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FbDialogFeedbackThankBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FbDialogFeedbackThankBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fb_dialog_feedback_thank, null, false));
  }

  @NonNull
  public static FbDialogFeedbackThankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here the cancel ID must name an AppCompatImageView, unlike the exit dialog where cancel is
      // a text view; the cast enforces the image type.
      id = R.id.cancel;
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.subtips;
      AppCompatTextView subtips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtips == null) {
        break missingId;
      }

      id = R.id.tips;
      AppCompatTextView tips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Checked last, so welcomxx is reported only if cancel, subtips and tips all exist.
      id = R.id.welcomxx;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FbDialogFeedbackThankBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
