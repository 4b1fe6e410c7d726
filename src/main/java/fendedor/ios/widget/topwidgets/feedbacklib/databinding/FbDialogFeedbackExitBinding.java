/*
 * Inflates or wraps the feedback exit dialog layout, checks for four AppCompatTextView children
 * and returns a holder for its LinearLayout root only. inflate produces the parentless tree and
 * calls bind, which runs the checks and constructs the holder. getRoot returns that root.
 */
package fendedor.ios.widget.topwidgets.feedbacklib.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class FbDialogFeedbackExitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FbDialogFeedbackExitBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FbDialogFeedbackExitBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fb_dialog_feedback_exit, null, false));
  }

  /**
   * The lookups go cancel, ensure, title, welcomxx; the views are not kept, and the first ID not
   * found is the one reported.
   */
  @NonNull
  public static FbDialogFeedbackExitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ensure;
      AppCompatTextView ensure = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ensure == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The view under welcomxx is held in a local named tips. A view other than an
      // AppCompatTextView under this ID raises ClassCastException rather than the missing-view
      // error.
      id = R.id.welcomxx;
      AppCompatTextView tips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      return new FbDialogFeedbackExitBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
