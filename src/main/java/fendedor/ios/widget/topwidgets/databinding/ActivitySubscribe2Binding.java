/*
 * Binds the views of the activity_subscribe2 layout into one object of public final fields, so
 * callers reach each child without repeated lookups. inflate turns the layout resource into a view
 * tree and hands its root to bind. bind searches that tree for every required ID in a fixed order,
 * then either builds the binding through the constructor or throws, naming the first ID it could
 * not find. Some children are only checked for presence and kept in no field: nine guidelines, one
 * image view, two linear layouts and a scroll view. getRoot then gives back the same root layout
 * that bind received.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

/**
 * Holds references only and creates no views, so every field of one instance points into the
 * single tree that bind was given.
 */
public final class ActivitySubscribe2Binding implements ViewBinding {
  /**
   * The object bind was given, cast to ConstraintLayout; getRoot returns it.
   */
  public final ConstraintLayout rootView;

  /**
   * Field names do not follow the layout IDs: textView1 is the view with R.id.id_009e, and each
   * field is paired with its ID only by the argument order in bind's constructor call.
   */
  public final TextView textView1;

  /**
   * Holds the view with R.id.activity_sub_line; ActivitySubscribeBinding binds the same ID as a
   * plain View, so the two layouts can give it different classes.
   */
  public final ConstraintLayout actionLayout;

  public final ConstraintLayout bottomLayout;

  public final ConstraintLayout contentLayout;

  /**
   * Compose host found under R.id.google_pay_button; this class sets no composable content on it.
   */
  public final ComposeView googlePayButton;

  public final ImageView imageView1;

  public final ImageView imageView2;

  public final ImageView imageView3;

  public final ImageView imageView4;

  public final Space space1;

  public final Space space2;

  public final Space space3;

  public final Space space4;

  public final Space space5;

  /**
   * textView2 through textView16 follow the same rule as textView1: each comes from the ID looked
   * up for it in bind, for example textView3 from R.id.xx3 and textView14 from R.id.welcomxx.
   */
  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  public final TextView textView7;

  public final TextView textView8;

  public final TextView textView9;

  public final TextView textView10;

  public final TextView textView11;

  public final TextView textView12;

  public final TextView textView13;

  public final TextView textView14;

  public final TextView textView15;

  public final TextView textView16;

  /**
   * Only stores the arguments and checks none of them for null, so a caller that bypasses bind
   * must supply every view itself. The arguments are positional and many share a type, so swapping
   * two TextViews still compiles and puts each view in the other's field.
   */
  public ActivitySubscribe2Binding(ConstraintLayout rootView, TextView textView1,
      ConstraintLayout actionLayout, ConstraintLayout bottomLayout,
      ConstraintLayout contentLayout, ComposeView googlePayButton, ImageView imageView1,
      ImageView imageView2, ImageView imageView3, ImageView imageView4, Space space1,
      Space space2, Space space3, Space space4, Space space5, TextView textView2,
      TextView textView3, TextView textView4, TextView textView5, TextView textView6,
      TextView textView7, TextView textView8, TextView textView9, TextView textView10,
      TextView textView11, TextView textView12, TextView textView13, TextView textView14,
      TextView textView15, TextView textView16) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.actionLayout = actionLayout;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.googlePayButton = googlePayButton;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
    this.space5 = space5;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
  }

  /**
   * Satisfies ViewBinding by returning the stored root rather than doing a fresh lookup.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only when every required child exists; otherwise it throws
   * NullPointerException with the missing ID's name. A child that is found but has a different
   * class fails at its cast with ClassCastException instead.
   */
  public static ActivitySubscribe2Binding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that failed, so the
    // code after the block can report it. Reaching the return inside the block means every lookup
    // succeeded.
    missingId: {
      id = R.id.id_009e;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.activity_sub_line;
      ConstraintLayout actionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // The root is cast here, after two lookups have passed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only once textView1 and actionLayout
      // have been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.dialog_bg;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ggg;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.google_pay_button;
      ComposeView googlePayButton = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (googlePayButton == null) {
        break missingId;
      }

      // These nine guideline lookups keep nothing, and neither do the later image, linear layout
      // and scroll view checks. They only make bind fail when the layout lacks that view.
      id = R.id.id_0164;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_0165;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_0166;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_0167;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_0168;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_0169;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_016c;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_016d;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_016e;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.vertical;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_01a8;
      ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.id_01ad;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.id_01b8;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.id_01bb;
      ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.id_01c7;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_01d0;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_02a9;
      if ((ScrollView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_02cd;
      Space space1 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.id_02ce;
      Space space2 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.id_02cf;
      Space space3 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.xx10;
      Space space4 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.id_02d5;
      Space space5 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space5 == null) {
        break missingId;
      }

      id = R.id.id_034a;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.xx3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.xx4;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.id_034f;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.id_0350;
      TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.xx5;
      TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.xx6;
      TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.id_036d;
      TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.xx7;
      TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.xx8;
      TextView textView11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.xx9;
      TextView textView12 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.id_0375;
      TextView textView13 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.welcomxx;
      TextView textView14 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.xxx13;
      TextView textView15 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.xxx7;
      TextView textView16 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      // Every required view is non-null at this point; the argument order alone decides which view
      // lands in which field.
      return new ActivitySubscribe2Binding(rootLayout, textView1, actionLayout, bottomLayout,
          contentLayout, googlePayButton, imageView1, imageView2, imageView3, imageView4, space1,
          space2, space3, space4, space5, textView2, textView3, textView4, textView5, textView6,
          textView7, textView8, textView9, textView10, textView11, textView12, textView13,
          textView14, textView15, textView16);
    }
    // Resources.getResourceName turns the numeric ID into its full name in the form
    // package:id/entry. A missing R.id.id_0164, for example, is reported by that name rather than
    // as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException with the name appended to the fixed prefix,
    // so callers catching it get no dedicated exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates R.layout.activity_subscribe2 with no parent and without attaching it, then delegates
   * to bind. A layout missing any required ID therefore throws here, at inflate time.
   */
  public static ActivitySubscribe2Binding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_subscribe2, null, false));
  }
}
