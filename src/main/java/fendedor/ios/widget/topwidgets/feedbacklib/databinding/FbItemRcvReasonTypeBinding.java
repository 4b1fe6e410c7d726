/*
 * Wraps the reason-type list item, whose whole layout is a single AppCompatTextView, so the root
 * is also the only view. inflate builds it without a parent, and bind casts it.
 */
package fendedor.ios.widget.topwidgets.feedbacklib.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class FbItemRcvReasonTypeBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public FbItemRcvReasonTypeBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FbItemRcvReasonTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fb_item_rcv_reason_type, null, false));
  }

  @NonNull
  public static FbItemRcvReasonTypeBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only guard, and a null root gives
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FbItemRcvReasonTypeBinding((AppCompatTextView) rootView);
  }
}
