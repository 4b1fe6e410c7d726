/*
 * Checks seventeen child ids of the upgrade_bottom_dialog_upgrade_guide layout, rooted in a
 * NestedScrollView, in a fixed order. Fifteen of the lookups only test presence and type. The
 * views under id_034c and id_038f are kept as plain View fields beside the root. inflate passes a
 * detached tree to bind, which returns the populated binding or throws a NullPointerException
 * naming the first absent id.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class UpgradeBottomDialogUpgradeGuideBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Holds the view found under id_034c; bind never passes null here, though the constructor itself
   * does not check its arguments.
   */
  @NonNull
  public final View firstView;

  /**
   * Holds the view found under id_038f, the last id that bind checks.
   */
  @NonNull
  public final View secondView;

  /**
   * Calling this directly skips every check bind performs, so the caller supplies the root and
   * both views as they are.
   */
  public UpgradeBottomDialogUpgradeGuideBinding(@NonNull NestedScrollView rootView,
      @NonNull View firstView, @NonNull View secondView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeBottomDialogUpgradeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.upgrade_bottom_dialog_upgrade_guide, null, false));
  }

  @NonNull
  public static UpgradeBottomDialogUpgradeGuideBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    // firstView is found partway through, but it is only used if every later check also passes;
    // any later break discards it and throws instead.
    missingId: {
      id = R.id.id_00c0;
      if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.id_00c0) == null) {
        break missingId;
      }

      id = R.id.id_01a7;
      if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.id_01a7) == null) {
        break missingId;
      }

      id = R.id.id_01a8;
      if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.id_01a8) == null) {
        break missingId;
      }

      id = R.id.id_01bf;
      if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.id_01bf) == null) {
        break missingId;
      }

      id = R.id.id_01de;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.id_01de) == null) {
        break missingId;
      }

      id = R.id.id_01df;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.id_01df) == null) {
        break missingId;
      }

      id = R.id.id_0200;
      if ((Guideline) ViewBindings.findChildViewById(rootView, R.id.id_0200) == null) {
        break missingId;
      }

      id = R.id.id_0283;
      // Because of the RecyclerView cast, a different view type under id_0283 throws
      // ClassCastException instead of being reported as missing.
      if ((RecyclerView) ViewBindings.findChildViewById(rootView, R.id.id_0283) == null) {
        break missingId;
      }

      id = R.id.id_0348;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.id_0348) == null) {
        break missingId;
      }

      id = R.id.id_034c;
      // Kept as a plain View with no cast, so any view type under id_034c is accepted, unlike the
      // typed checks around it.
      View firstView = ViewBindings.findChildViewById(rootView, R.id.id_034c);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.id_0364;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.id_0364) == null) {
        break missingId;
      }

      id = R.id.id_0372;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.id_0372) == null) {
        break missingId;
      }

      id = R.id.welcomxx;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.welcomxx) == null) {
        break missingId;
      }

      id = R.id.id_0382;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.id_0382) == null) {
        break missingId;
      }

      id = R.id.id_0383;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.id_0383) == null) {
        break missingId;
      }

      id = R.id.id_0385;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.id_0385) == null) {
        break missingId;
      }

      id = R.id.id_038f;
      View secondView = ViewBindings.findChildViewById(rootView, R.id.id_038f);
      if (secondView == null) {
        break missingId;
      }

      // The lookups above do not cover the root's type, so this NestedScrollView cast throws
      // ClassCastException for any other root type.
      return new UpgradeBottomDialogUpgradeGuideBinding((NestedScrollView) rootView, firstView,
          secondView);
    }
    // If every view up to id_0385 is present but id_038f is absent, id still holds id_038f and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
