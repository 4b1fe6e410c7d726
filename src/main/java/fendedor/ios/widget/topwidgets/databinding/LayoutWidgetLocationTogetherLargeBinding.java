/*
 * Binds the large "together" location widget layout to typed view references. inflate builds the
 * tree and passes it to bind, which checks thirteen required children in a fixed order and keeps
 * twelve of them plus the LinearLayout root. One of the checked views, widget_tv_distance_label,
 * is only tested for presence. The first missing view aborts with a NullPointerException that
 * names its ID, so a constructed binding never holds a null field. getRoot returns the root for
 * the caller to attach.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutWidgetLocationTogetherLargeBinding implements ViewBinding {
    /**
     * Cast from the View handed to bind; if the layout root is not a LinearLayout, bind fails with
     * ClassCastException before the constructor runs.
     */
    public final LinearLayout rootView;

    /**
     * Image field numbers are shifted against their IDs. firstImage is second_image, secondImage
     * is third_image, thirdImage is vertical and fourthImage is fourth_image. The text fields
     * match their IDs except sixthText and seventhText, and contentLayout is widget_layout.
     */
    public final LinearLayout contentLayout;
    public final ImageView firstImage;
    public final ImageView fourthImage;
    public final TextView hours;
    public final TextView minutes;
    public final TextView minutesTop;
    public final TextView seventhText;
    public final ImageView secondImage;
    public final TextView sixthText;
    public final ImageView thirdImage;
    public final TextView weatherUpdate;
    public final TextView weatherUpdateTop;

    /**
     * Copies each reference without checking it. The parameter order is the order bind uses when
     * it calls this constructor, and it differs from the field declaration order. Several
     * parameters share a type, so a reordering here that bind does not follow would compile and
     * silently misbind views.
     */
    public LayoutWidgetLocationTogetherLargeBinding(
            LinearLayout rootView,
            ImageView firstImage,
            ImageView secondImage,
            ImageView thirdImage,
            ImageView fourthImage,
            TextView hours,
            TextView minutes,
            TextView minutesTop,
            TextView seventhText,
            TextView weatherUpdate,
            TextView weatherUpdateTop,
            TextView sixthText,
            LinearLayout contentLayout
    ) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.hours = hours;
        this.minutes = minutes;
        this.minutesTop = minutesTop;
        this.seventhText = seventhText;
        this.weatherUpdate = weatherUpdate;
        this.weatherUpdateTop = weatherUpdateTop;
        this.sixthText = sixthText;
        this.contentLayout = contentLayout;
    }

    /**
     * Returns the root captured at construction.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Each step first records the ID it is about to search in id, then looks it up, and goes
     * deeper only on success. When a lookup returns null, control falls out of every nested block
     * to the single throw, which reports id. For example, if hours is present but minutes is
     * absent, the message names minutes and minutes_top is never searched.
     */
    public static LayoutWidgetLocationTogetherLargeBinding bind(View view) {
        int id = R.id.second_image;
        // The generic lookup result is cast on assignment, so a view of the wrong type under this
        // ID throws ClassCastException instead of being treated as missing.
        ImageView firstImage = ViewBindings.findChildViewById(view, R.id.second_image);
        if (firstImage != null) {
            id = R.id.third_image;
            ImageView secondImage = ViewBindings.findChildViewById(view, R.id.third_image);
            if (secondImage != null) {
                id = R.id.vertical;
                ImageView thirdImage = ViewBindings.findChildViewById(view, R.id.vertical);
                if (thirdImage != null) {
                    id = R.id.fourth_image;
                    ImageView fourthImage = ViewBindings.findChildViewById(view, R.id.fourth_image);
                    if (fourthImage != null) {
                        id = R.id.hours;
                        TextView hours = ViewBindings.findChildViewById(view, R.id.hours);
                        if (hours != null) {
                            id = R.id.minutes;
                            TextView minutes = ViewBindings.findChildViewById(view, R.id.minutes);
                            if (minutes != null) {
                                id = R.id.minutes_top;
                                TextView minutesTop = ViewBindings.findChildViewById(view, R.id.minutes_top);
                                if (minutesTop != null) {
                                    id = R.id.seventh_text;
                                    TextView seventhText = ViewBindings.findChildViewById(view, R.id.seventh_text);
                                    if (seventhText != null) {
                                        id = R.id.weather_update;
                                        TextView weatherUpdate = ViewBindings.findChildViewById(view, R.id.weather_update);
                                        if (weatherUpdate != null) {
                                            id = R.id.weather_update_top;
                                            TextView weatherUpdateTop = ViewBindings.findChildViewById(view, R.id.weather_update_top);
                                            if (weatherUpdateTop != null) {
                                                // The view is never stored, but its absence still
                                                // stops binding, and the thrown message then names
                                                // widget_tv_distance_label.
                                                id = R.id.widget_tv_distance_label;
                                                // required view that is not kept as a field
                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.widget_tv_distance_label) != null) {
                                                    id = R.id.sixth_text;
                                                    TextView sixthText = ViewBindings.findChildViewById(view, R.id.sixth_text);
                                                    if (sixthText != null) {
                                                        id = R.id.widget_layout;
                                                        LinearLayout contentLayout = ViewBindings.findChildViewById(view, R.id.widget_layout);
                                                        if (contentLayout != null) {
                                                            // Only reached after all thirteen lookups succeeded;
                                                            // the root view itself is cast to LinearLayout at
                                                            // this point.
                                                            return new LayoutWidgetLocationTogetherLargeBinding(
                                                                    (LinearLayout) view,
                                                                    firstImage,
                                                                    secondImage,
                                                                    thirdImage,
                                                                    fourthImage,
                                                                    hours,
                                                                    minutes,
                                                                    minutesTop,
                                                                    seventhText,
                                                                    weatherUpdate,
                                                                    weatherUpdateTop,
                                                                    sixthText,
                                                                    contentLayout
                                                            );
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the recorded int ID to its package:type/entry name using the
        // bound view's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates without a parent, so the tree is not attached anywhere and any layout parameters on
     * its root have no parent to apply to. The caller must add getRoot() itself, and a layout
     * missing a required child throws from bind.
     */
    public static LayoutWidgetLocationTogetherLargeBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.layout_widget_location_together_large, null, false));
    }
}
