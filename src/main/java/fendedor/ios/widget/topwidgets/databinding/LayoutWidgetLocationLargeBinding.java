/*
 * Binds the large location layout and keeps every view it checks in public final fields. bind
 * looks up fifteen ids in a fixed order, casting each to its expected type, and breaks out at the
 * first miss to throw a NullPointerException naming that id. Once all fifteen are present, it
 * passes them with the LinearLayout root to the constructor. inflate inflates the layout with no
 * parent and hands it to bind, so both routes apply the same checks.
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

public final class LayoutWidgetLocationLargeBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Field names follow lookup order, not ids: textView1 holds first_text, imageView2 first_image,
   * and so on through textView14 for sixth_text.
   */
  public final TextView textView1;

  public final ImageView imageView2;

  public final ImageView imageView3;

  public final ImageView imageView4;

  public final ImageView imageView5;

  public final ImageView imageView6;

  public final TextView textView7;

  public final TextView textView8;

  public final TextView textView9;

  public final TextView textView10;

  public final TextView textView11;

  public final TextView textView12;

  public final TextView textView13;

  public final TextView textView14;

  /**
   * Holds the view found under widget_layout, not the root; rootView is the outer LinearLayout.
   */
  public final LinearLayout layout;

  /**
   * Stores the views as given, with no null checks. bind calls it only after every lookup
   * succeeded, so a direct caller must supply non-null views to keep the fields usable.
   */
  public LayoutWidgetLocationLargeBinding(LinearLayout rootView,
      TextView textView1, ImageView imageView2, ImageView imageView3,
      ImageView imageView4, ImageView imageView5, ImageView imageView6,
      TextView textView7, TextView textView8, TextView textView9,
      TextView textView10, TextView textView11, TextView textView12,
      TextView textView13, TextView textView14, LinearLayout layout) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.layout = layout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutWidgetLocationLargeBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_widget_location_large, null, false));
  }

  public static LayoutWidgetLocationLargeBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This check runs first, so when first_text is missing the error names it even if later ids
      // are missing too.
      id = R.id.first_text;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // The id vertical is stored in imageView5, between third_image and fourth_image, matching
      // the constructor's argument order.
      id = R.id.vertical;
      ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.fourth_image;
      ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      // hours and minutes go into textView7 and textView8; a view here that is not a TextView
      // makes the cast throw ClassCastException instead.
      id = R.id.hours;
      TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.minutes;
      TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.minutes_top;
      TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.seventh_text;
      TextView textView11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.weather_update;
      TextView textView12 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.weather_update_top;
      TextView textView13 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.sixth_text;
      TextView textView14 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // This is the last check, and the view found here becomes the layout field.
      id = R.id.widget_layout;
      LinearLayout widgetLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (widgetLayout == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, because neighbouring
      // parameters share types and a swap would still compile.
      return new LayoutWidgetLocationLargeBinding((LinearLayout) rootView, textView1, imageView2,
          imageView3, imageView4, imageView5, imageView6, textView7, textView8, textView9, textView10,
          textView11, textView12, textView13, textView14, widgetLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with getResourceName's package:id/name form, for example
    // one ending in id/minutes_top.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
