/*
 * Binds the children of the activity_subscribe layout to public final fields. inflate builds the
 * view tree from the layout resource and passes its root to bind, which looks up each required ID
 * in a fixed order. bind then either constructs the binding or throws with the name of the first
 * ID it could not find. Eight fields are typed as plain View, so any view class satisfies them,
 * while the rest are cast to their declared types. The root ConstraintLayout fills both rootView
 * and constraintLayout, and eight looked-up children are checked for presence only and never
 * stored.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class ActivitySubscribeBinding implements ViewBinding {
  /**
   * Same object as constraintLayout, because bind passes the root in both positions.
   */
  public final ConstraintLayout rootView;

  /**
   * Plain View fields like this one are never cast in bind, so changing the view's class in the
   * layout does not break binding. Callers must cast before using type-specific methods.
   */
  public final View action;

  public final Button actionBtn;

  public final View activitSubBg;

  public final View activitySubLine;

  /**
   * Not a separate child: bind assigns the root itself here, so for instances made by bind
   * constraintLayout and rootView are the same object.
   */
  public final ConstraintLayout constraintLayout;

  public final View dialogBg;

  /**
   * ggg, dialogBg and activitySubLine use IDs that ActivitySubscribe2Binding binds as
   * ConstraintLayout; here any View class is accepted for them.
   */
  public final View ggg;

  /**
   * imageView6 to imageView9 come from R.id.id_01a8, id_01ad, id_01b7 and id_01bb in that order;
   * only the constructor argument order ties them to these fields.
   */
  public final ImageView imageView6;

  public final ImageView imageView7;

  public final ImageView imageView8;

  public final ImageView imageView9;

  public final TextView premiumTxt;

  public final TextView premiumTxt2;

  public final View view13;

  public final View view14;

  public final Space xx1;

  public final View xx10;

  public final TextView xx11;

  public final Space xx2;

  public final TextView xx3;

  public final TextView xx4;

  public final TextView xx5;

  public final TextView xx6;

  public final TextView xx7;

  public final TextView xx8;

  public final TextView xx9;

  public final TextView xxx10;

  public final TextView xxx12;

  public final TextView xxx13;

  public final TextView xxx7;

  public final Space xxx8;

  /**
   * The only ScrollView field, looked up last, so its absence is reported only if every earlier ID
   * was found.
   */
  public final ScrollView xxx9;

  /**
   * Stores references without checks. rootView and constraintLayout are separate parameters even
   * though bind passes the same object to both.
   */
  public ActivitySubscribeBinding(ConstraintLayout rootView, View action,
      Button actionBtn, View activitSubBg, View activitySubLine,
      ConstraintLayout constraintLayout, View dialogBg, View ggg,
      ImageView imageView6, ImageView imageView7, ImageView imageView8,
      ImageView imageView9, TextView premiumTxt, TextView premiumTxt2,
      View view13, View view14, Space xx1, View xx10,
      TextView xx11, Space xx2, TextView xx3, TextView xx4,
      TextView xx5, TextView xx6, TextView xx7, TextView xx8,
      TextView xx9, TextView xxx10, TextView xxx12,
      TextView xxx13, TextView xxx7, Space xxx8,
      ScrollView xxx9) {
    this.rootView = rootView;
    this.action = action;
    this.actionBtn = actionBtn;
    this.activitSubBg = activitSubBg;
    this.activitySubLine = activitySubLine;
    this.constraintLayout = constraintLayout;
    this.dialogBg = dialogBg;
    this.ggg = ggg;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.premiumTxt = premiumTxt;
    this.premiumTxt2 = premiumTxt2;
    this.view13 = view13;
    this.view14 = view14;
    this.xx1 = xx1;
    this.xx10 = xx10;
    this.xx11 = xx11;
    this.xx2 = xx2;
    this.xx3 = xx3;
    this.xx4 = xx4;
    this.xx5 = xx5;
    this.xx6 = xx6;
    this.xx7 = xx7;
    this.xx8 = xx8;
    this.xx9 = xx9;
    this.xxx10 = xxx10;
    this.xxx12 = xxx12;
    this.xxx13 = xxx13;
    this.xxx7 = xxx7;
    this.xxx8 = xxx8;
    this.xxx9 = xxx9;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Succeeds only when all 39 lookups find their view. The first missing ID ends the search and is
   * named in the thrown NullPointerException, and a view of the wrong class throws
   * ClassCastException at its cast.
   */
  public static ActivitySubscribeBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each break leaves id holding the ID that failed and skips the return, sending control to the
    // error path below the block.
    missingId: {
      id = R.id.action;
      // No cast is applied, because findChildViewById already yields a View, so this lookup can
      // fail only by the view being absent.
      View action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.id_008b;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.action_btn;
      Button actionBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.activit_sub_bg;
      View activitSubBg = ViewBindings.findChildViewById(rootView, id);
      if (activitSubBg == null) {
        break missingId;
      }

      id = R.id.activity_sub_line;
      View activitySubLine = ViewBindings.findChildViewById(rootView, id);
      if (activitySubLine == null) {
        break missingId;
      }

      // Presence-only check. The root cast that follows runs after these six lookups, so a root
      // that is not a ConstraintLayout throws ClassCastException only once they pass.
      id = R.id.id_00bd;
      if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root layout doubles as the constraintLayout field.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.dialog_bg;
      View dialogBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.ggg;
      View ggg = ViewBindings.findChildViewById(rootView, id);
      if (ggg == null) {
        break missingId;
      }

      id = R.id.id_00e7;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // This is the AndroidX GridLayout from androidx.gridlayout, so the layout must use that
      // class rather than the platform android.widget.GridLayout, or the cast fails.
      id = R.id.id_016a;
      if ((GridLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_01a8;
      ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.id_01ad;
      ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.id_01b7;
      ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.id_01bb;
      ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.premium_txt;
      TextView premiumTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (premiumTxt == null) {
        break missingId;
      }

      id = R.id.premium_txt2;
      TextView premiumTxt2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (premiumTxt2 == null) {
        break missingId;
      }

      id = R.id.id_02a5;
      View view13 = ViewBindings.findChildViewById(rootView, id);
      if (view13 == null) {
        break missingId;
      }

      // second_space and id_02c9 are checked only for presence; neither is kept in a field.
      id = R.id.second_space;
      if ((Space) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_02c9;
      if ((Space) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_02ca;
      View view14 = ViewBindings.findChildViewById(rootView, id);
      if (view14 == null) {
        break missingId;
      }

      id = R.id.xx1;
      Space xx1 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (xx1 == null) {
        break missingId;
      }

      id = R.id.xx10;
      View xx10 = ViewBindings.findChildViewById(rootView, id);
      if (xx10 == null) {
        break missingId;
      }

      id = R.id.xx11;
      TextView xx11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (xx11 == null) {
        break missingId;
      }

      id = R.id.xx2;
      Space xx2 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (xx2 == null) {
        break missingId;
      }

      id = R.id.xx3;
      TextView xx3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (xx3 == null) {
        break missingId;
      }

      id = R.id.xx4;
      TextView xx4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (xx4 == null) {
        break missingId;
      }

      id = R.id.id_0353;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.xx5;
      TextView xx5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (xx5 == null) {
        break missingId;
      }

      id = R.id.xx6;
      TextView xx6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (xx6 == null) {
        break missingId;
      }

      id = R.id.xx7;
      TextView xx7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (xx7 == null) {
        break missingId;
      }

      id = R.id.xx8;
      TextView xx8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (xx8 == null) {
        break missingId;
      }

      id = R.id.xx9;
      TextView xx9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (xx9 == null) {
        break missingId;
      }

      id = R.id.xxx10;
      TextView xxx10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (xxx10 == null) {
        break missingId;
      }

      id = R.id.xxx12;
      TextView xxx12 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (xxx12 == null) {
        break missingId;
      }

      id = R.id.xxx13;
      TextView xxx13 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (xxx13 == null) {
        break missingId;
      }

      id = R.id.xxx7;
      TextView xxx7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (xxx7 == null) {
        break missingId;
      }

      id = R.id.xxx8;
      Space xxx8 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (xxx8 == null) {
        break missingId;
      }

      id = R.id.id_0390;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.xxx9;
      ScrollView xxx9 = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (xxx9 == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as the constraintLayout field.
      return new ActivitySubscribeBinding(constraintLayout, action, actionBtn,
          activitSubBg, activitySubLine, constraintLayout, dialogBg, ggg, imageView6, imageView7,
          imageView8, imageView9, premiumTxt, premiumTxt2, view13, view14, xx1, xx10, xx11, xx2, xx3,
          xx4, xx5, xx6, xx7, xx8, xx9, xxx10, xxx12, xxx13, xxx7, xxx8, xxx9);
    }
    // getResourceName gives the full name, for example package:id/action_btn when the button is
    // missing, and the message appends it to its prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates R.layout.activity_subscribe without a parent and binds it, so missing views surface
   * here as the NullPointerException from bind.
   */
  public static ActivitySubscribeBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_subscribe, null, false));
  }
}
