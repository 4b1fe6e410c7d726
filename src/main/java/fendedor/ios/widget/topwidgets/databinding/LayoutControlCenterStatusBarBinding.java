/*
 * Binds the control-center status bar layout, holding typed references to three icons, a battery
 * view and a status text. inflate builds the tree without a parent and passes it to bind. bind
 * finds each required child by id and either constructs the binding or throws, naming the first
 * absent id.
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
import fendedor.ios.widget.topwidgets.control.StatusBarBatteryView;

import androidx.viewbinding.ViewBindings;

public final class LayoutControlCenterStatusBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final StatusBarBatteryView batteryView;

  /**
   * Found under the id statusText, not under an id that matches this field's name.
   */
  @NonNull
  public final TextView textView;

  public LayoutControlCenterStatusBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageOne, @NonNull ImageView imageThree, @NonNull ImageView imageTwo,
      @NonNull StatusBarBatteryView batteryView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.batteryView = batteryView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * A null parent with attachToRoot false leaves the root unattached, so the caller adds getRoot()
   * to a container itself.
   */
  @NonNull
  public static LayoutControlCenterStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_control_center_status_bar, null, false));
  }

  /**
   * Children are checked in field order, from imageOne through statusText; if imageTwo and
   * statusText are both absent, the message names imageTwo.
   */
  @NonNull
  public static LayoutControlCenterStatusBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageOne;
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.imageThree;
      ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.batteryView;
      StatusBarBatteryView batteryView = (StatusBarBatteryView) ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutControlCenterStatusBarBinding((ConstraintLayout) rootView, imageOne,
          imageThree, imageTwo, batteryView, textView);
    }
    // Only a break reaches here, so id holds the failed lookup; getResourceName turns it into the
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
