/*
 * Binds the activity_welcome layout. inflate builds the view tree, and bind checks eleven child
 * IDs in order, keeps six of them in public final fields and throws with the name of the first
 * missing ID. The root is cast to ConstraintLayout only when the binding is built, after every
 * lookup has passed.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView welcometxt;

  public final AppCompatTextView welcomxx;

  /**
   * media3 PlayerView found by R.id.welcomxxx; bind attaches no player to it.
   */
  public final PlayerView welcomxxx;

  public final ConstraintLayout welcomxxxx;

  public final View welcomxxxxx;

  public final View welcomxxxxxx;

  public ActivityWelcomeBinding(ConstraintLayout rootView,
      AppCompatTextView welcometxt, AppCompatTextView welcomxx,
      PlayerView welcomxxx, ConstraintLayout welcomxxxx, View welcomxxxxx,
      View welcomxxxxxx) {
    this.rootView = rootView;
    this.welcometxt = welcometxt;
    this.welcomxx = welcomxx;
    this.welcomxxx = welcomxxx;
    this.welcomxxxx = welcomxxxx;
    this.welcomxxxxx = welcomxxxxx;
    this.welcomxxxxxx = welcomxxxxxx;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityWelcomeBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The first five lookups, through R.id.ensure, only confirm that the views exist and have
      // the cast class; nothing from them is stored.
      id = R.id.id_01a9;
      if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_02d6;
      if ((Space) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_02d7;
      if ((Space) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_02d8;
      if ((Space) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.ensure;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.welcometxt;
      AppCompatTextView welcometxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (welcometxt == null) {
        break missingId;
      }

      id = R.id.welcomxx;
      AppCompatTextView welcomxx = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomxx == null) {
        break missingId;
      }

      id = R.id.welcomxxx;
      PlayerView welcomxxx = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (welcomxxx == null) {
        break missingId;
      }

      id = R.id.welcomxxxx;
      ConstraintLayout welcomxxxx = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (welcomxxxx == null) {
        break missingId;
      }

      id = R.id.welcomxxxxx;
      View welcomxxxxx = ViewBindings.findChildViewById(rootView, id);
      if (welcomxxxxx == null) {
        break missingId;
      }

      id = R.id.welcomxxxxxx;
      View welcomxxxxxx = ViewBindings.findChildViewById(rootView, id);
      if (welcomxxxxxx == null) {
        break missingId;
      }

      // The root cast happens here, so a root of another class throws ClassCastException only
      // after all eleven children were found.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, welcometxt,
          welcomxx, welcomxxx, welcomxxxx, welcomxxxxx, welcomxxxxxx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates R.layout.activity_welcome without a parent and hands the root to bind, which throws
   * if any required child is missing.
   */
  public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_welcome, null, false));
  }
}
