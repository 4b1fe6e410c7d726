/*
 * Wraps the inflated layout_widget_clock_text4_medium_without_flash view tree and exposes only its
 * RelativeLayout root. inflate builds the tree with no parent and hands it to bind. bind requires
 * six child views, four of them TextClock, to exist before it wraps the root, and it tests them
 * for presence without keeping them.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockText4MediumWithoutFlashBinding implements ViewBinding {

  public final RelativeLayout root;

  public LayoutWidgetClockText4MediumWithoutFlashBinding(RelativeLayout rootView) {
    this.root = rootView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static LayoutWidgetClockText4MediumWithoutFlashBinding inflate(LayoutInflater inflater) {
    // The null parent and attachToRoot false leave the returned root unattached, so the caller
    // attaches it.
    return bind(inflater.inflate(R.layout.layout_widget_clock_text4_medium_without_flash, null, false));
  }

  public static LayoutWidgetClockText4MediumWithoutFlashBinding bind(View rootView) {
    // Checks every required child view; the id of the first missing one is reported.
    int id;
    // A failed lookup leaves this block while id still names that view, and the later lookups are
    // skipped. For example, if only id_0372 is absent, the five earlier checks pass and the
    // message names id_0372.
    missingId: {
      id = R.id.id_01d5;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_01fe;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.xx7;
      if ((TextClock) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.xx8;
      if ((TextClock) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_0371;
      if ((TextClock) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_0372;
      if ((TextClock) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      return new LayoutWidgetClockText4MediumWithoutFlashBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
