/*
 * Wraps the inflated layout_widget_music1_medium view tree and keeps its LinearLayout root and
 * nine FrameLayout children as final fields. inflate creates the tree without a parent and hands
 * it to bind. bind makes the same 22 lookups, in the same order, as
 * LayoutWidgetMusic1LargeBinding, stops at the first missing view and throws a
 * NullPointerException naming it. Only the frames are kept; the other thirteen children are looked
 * up only to confirm they are present.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetMusic1MediumBinding implements ViewBinding {

  /**
   * bind casts the inflated root to LinearLayout before it stores it here, so a different root
   * type throws ClassCastException.
   */
  public final LinearLayout root;

  /**
   * When the binding is created through bind, each of frame1 to frame9 has already been checked
   * for null.
   */
  public final FrameLayout frame1;

  public final FrameLayout frame2;

  public final FrameLayout frame3;

  public final FrameLayout frame4;

  public final FrameLayout frame5;

  public final FrameLayout frame6;

  public final FrameLayout frame7;

  public final FrameLayout frame8;

  public final FrameLayout frame9;

  /**
   * Assigns the frames in numeric order without any checks, so a caller using this constructor
   * directly must supply non-null frames.
   */
  public LayoutWidgetMusic1MediumBinding(LinearLayout rootView,
      FrameLayout frame1, FrameLayout frame2, FrameLayout frame3,
      FrameLayout frame4, FrameLayout frame5, FrameLayout frame6,
      FrameLayout frame7, FrameLayout frame8, FrameLayout frame9) {
    this.root = rootView;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.frame3 = frame3;
    this.frame4 = frame4;
    this.frame5 = frame5;
    this.frame6 = frame6;
    this.frame7 = frame7;
    this.frame8 = frame8;
    this.frame9 = frame9;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static LayoutWidgetMusic1MediumBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the root unattached, so the caller must attach
    // it.
    return bind(inflater.inflate(R.layout.layout_widget_music1_medium, null, false));
  }

  public static LayoutWidgetMusic1MediumBinding bind(View rootView) {
    // Checks every required child view; the id of the first missing one is reported.
    int id;
    // Example: if only id_01d6 is absent, the first 14 lookups pass (seven children, six frames,
    // then id_01d5). The 15th lookup fails, the seven lookups after it are skipped, and the
    // message names id_01d6.
    missingId: {
      id = R.id.id_0069;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_006a;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_006d;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_009e;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_00c5;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_00c6;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_00c7;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.frame1;
      // If the view with this id exists but is not a FrameLayout, the cast throws
      // ClassCastException rather than the missing-view error.
      FrameLayout frame1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = R.id.frame2;
      FrameLayout frame2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = R.id.frame3;
      FrameLayout frame3 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame3 == null) {
        break missingId;
      }

      id = R.id.frame4;
      FrameLayout frame4 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame4 == null) {
        break missingId;
      }

      id = R.id.frame5;
      FrameLayout frame5 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame5 == null) {
        break missingId;
      }

      id = R.id.frame6;
      FrameLayout frame6 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame6 == null) {
        break missingId;
      }

      // Non-frame checks continue here between frame6 and frame7. This order fixes which id is
      // reported when more than one view is missing.
      id = R.id.id_01d5;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_01d6;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_0266;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_02e5;
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_02e6;
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.frame7;
      FrameLayout frame7 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame7 == null) {
        break missingId;
      }

      id = R.id.id_02e8;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.frame8;
      FrameLayout frame8 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame8 == null) {
        break missingId;
      }

      id = R.id.frame9;
      FrameLayout frame9 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame9 == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeed, so every frame argument is non-null.
      return new LayoutWidgetMusic1MediumBinding((LinearLayout) rootView, frame1, frame2, frame3,
          frame4, frame5, frame6, frame7, frame8, frame9);
    }
    // getResourceName converts the failed numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
