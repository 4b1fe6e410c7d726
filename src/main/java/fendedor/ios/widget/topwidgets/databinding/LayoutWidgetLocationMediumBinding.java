/*
 * Binds the medium location layout, checking seventeen ids under its LinearLayout root and storing
 * each found view in a public final field. bind looks the ids up in a fixed order, casting each to
 * TextView, ImageView or LinearLayout, and at the first miss breaks out to throw a
 * NullPointerException naming that id. When every lookup succeeds, the views and root go to the
 * constructor in lookup order. inflate inflates the layout with no parent and passes it to bind,
 * so both routes share these checks.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetLocationMediumBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * textView1 comes from id_00cc and textView2 from first_text, so the numbering follows lookup
   * order, not the ids.
   */
  public final TextView textView1;

  public final TextView textView2;

  public final ImageView imageView3;

  public final ImageView imageView4;

  public final ImageView imageView5;

  public final ImageView imageView6;

  public final ImageView imageView7;

  /**
   * Holds the LinearLayout found under id_01dc, which is distinct from layout1 and from rootView.
   */
  public final LinearLayout layout;

  public final TextView textView8;

  public final TextView textView9;

  public final TextView textView10;

  public final TextView textView11;

  public final TextView textView12;

  public final TextView textView13;

  public final TextView textView14;

  public final TextView textView15;

  /**
   * Holds the LinearLayout found under widget_layout, which is checked last in bind.
   */
  public final LinearLayout layout1;

  /**
   * Assigns all eighteen references as passed, with no checks. bind supplies only non-null views,
   * but a direct caller passing null leaves that field null.
   */
  public LayoutWidgetLocationMediumBinding(LinearLayout rootView,
      TextView textView1, TextView textView2, ImageView imageView3,
      ImageView imageView4, ImageView imageView5, ImageView imageView6,
      ImageView imageView7, LinearLayout layout, TextView textView8,
      TextView textView9, TextView textView10, TextView textView11,
      TextView textView12, TextView textView13, TextView textView14,
      TextView textView15, LinearLayout layout1) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.layout = layout;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.layout1 = layout1;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetLocationMediumBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so the caller attaches getRoot() itself.
    return bind(inflater.inflate(R.layout.layout_widget_location_medium, null, false));
  }

  public static LayoutWidgetLocationMediumBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the first lookup, so a missing id_00cc is the one reported even when other ids are
      // also absent.
      id = R.id.id_00cc;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.vertical;
      ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.fourth_image;
      ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      // A LinearLayout sits between the ImageViews and the hours text. If this id resolves to
      // another view type, the cast throws ClassCastException rather than the missing-view error.
      id = R.id.id_01dc;
      LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // hours, minutes, second_text and minutes_top fill textView8 to textView11, in that order.
      id = R.id.hours;
      TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.minutes;
      TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.minutes_top;
      TextView textView11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.seventh_text;
      TextView textView12 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.weather_update;
      TextView textView13 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      // textView14 holds weather_update_top, which comes right after weather_update in textView13.
      id = R.id.weather_update_top;
      TextView textView14 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.sixth_text;
      TextView textView15 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.widget_layout;
      LinearLayout widgetLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (widgetLayout == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; since neighbours share a type,
      // swapping two would compile yet put views in the wrong fields.
      return new LayoutWidgetLocationMediumBinding((LinearLayout) rootView, textView1, textView2,
          imageView3, imageView4, imageView5, imageView6, imageView7, layout, textView8, textView9,
          textView10, textView11, textView12, textView13, textView14, textView15, widgetLayout);
    }
    // getResourceName maps the failed int id back to its package:id/name form for the message, so
    // a missing hours view yields a message ending in id/hours.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
