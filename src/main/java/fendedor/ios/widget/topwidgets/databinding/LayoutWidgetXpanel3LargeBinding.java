package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

/**
 * Binding for the layout inflated from 2131558561. It requires the same nine children as
 * LayoutWidgetXpanel2LargeBinding plus two TextClock children.
 */
public final class LayoutWidgetXpanel3LargeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutWidgetXpanel3LargeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetXpanel3LargeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_xpanel3_large, null, false));
  }

  @NonNull
  public static LayoutWidgetXpanel3LargeBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    missingId: {
      // Order matters only for the message: the first absent child in this sequence is the one
      // reported.
      id = R.id.vertical;
      if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.vertical) == null) {
        break missingId;
      }

      id = 2131362242;
      if ((ImageView) ViewBindings.findChildViewById(rootView, 2131362242) == null) {
        break missingId;
      }

      id = 2131362243;
      if ((ImageView) ViewBindings.findChildViewById(rootView, 2131362243) == null) {
        break missingId;
      }

      id = 2131362244;
      if ((ImageView) ViewBindings.findChildViewById(rootView, 2131362244) == null) {
        break missingId;
      }

      id = 2131362245;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, 2131362245) == null) {
        break missingId;
      }

      id = 2131362248;
      if ((ImageView) ViewBindings.findChildViewById(rootView, 2131362248) == null) {
        break missingId;
      }

      id = 2131362252;
      if ((ImageView) ViewBindings.findChildViewById(rootView, 2131362252) == null) {
        break missingId;
      }

      id = 2131362253;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, 2131362253) == null) {
        break missingId;
      }

      id = 2131362257;
      if ((ImageView) ViewBindings.findChildViewById(rootView, 2131362257) == null) {
        break missingId;
      }

      id = 2131362631;
      // A view with this id that is not a TextClock fails the cast with ClassCastException rather
      // than the missing-id error.
      if ((TextClock) ViewBindings.findChildViewById(rootView, 2131362631) == null) {
        break missingId;
      }

      id = 2131362683;
      if ((TextClock) ViewBindings.findChildViewById(rootView, 2131362683) == null) {
        break missingId;
      }

      return new LayoutWidgetXpanel3LargeBinding((RelativeLayout) rootView);
    }
    // id always holds a value here, because every break is preceded by its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
