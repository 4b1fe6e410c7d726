/*
 * Binds the medium "together" location widget layout to typed view references. It checks the same
 * IDs in the same order as the large variant and differs only in the layout resource that inflate
 * uses. bind searches thirteen required children and stops at the first missing one with a
 * NullPointerException naming it. Otherwise it builds a binding from twelve of them plus the
 * LinearLayout root; widget_tv_distance_label is checked but not kept. Every field of a
 * constructed binding is non-null, and getRoot exposes the root.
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

public final class LayoutWidgetLocationTogetherMediumBinding implements ViewBinding {
    /**
     * Comes from casting the View passed to bind, so a non-LinearLayout root makes bind throw
     * ClassCastException.
     */
    public final LinearLayout rootView;

    /**
     * Field numbers do not match ID numbers. firstImage holds second_image, secondImage holds
     * third_image, thirdImage holds vertical and fourthImage holds fourth_image. contentLayout
     * holds widget_layout.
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
     * Stores the arguments unchecked. bind supplies them in this parameter order, not in field
     * order. Because many arguments share the TextView or ImageView type, a mismatch between the
     * two would compile and quietly bind the wrong views.
     */
    public LayoutWidgetLocationTogetherMediumBinding(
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
     * Returns the root stored when the binding was built.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * id always holds the ID of the lookup in progress, so when any lookup yields null, the single
     * throw at the end reports that first missing view. For example, if seventh_text is absent,
     * every view before it was found, and weather_update and the later IDs are not searched.
     */
    public static LayoutWidgetLocationTogetherMediumBinding bind(View view) {
        int id = R.id.second_image;
        // The lookup is generic and the result is cast to ImageView on assignment, so a view of
        // another type under second_image throws ClassCastException here.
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
                                                // Missing this unstored view still aborts binding,
                                                // with widget_tv_distance_label in the message.
                                                id = R.id.widget_tv_distance_label;
                                                // required view that is not kept as a field
                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.widget_tv_distance_label) != null) {
                                                    id = R.id.sixth_text;
                                                    TextView sixthText = ViewBindings.findChildViewById(view, R.id.sixth_text);
                                                    if (sixthText != null) {
                                                        id = R.id.widget_layout;
                                                        LinearLayout contentLayout = ViewBindings.findChildViewById(view, R.id.widget_layout);
                                                        if (contentLayout != null) {
                                                            // Only reached after all thirteen lookups are
                                                            // non-null; the root is cast to LinearLayout here.
                                                            return new LayoutWidgetLocationTogetherMediumBinding(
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
        // The message gives the full package:type/entry resource name of the recorded ID, resolved
        // through the view's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates detached, with a null parent and attachToRoot false, so the caller must attach
     * getRoot() where the widget is shown. A missing child throws from bind.
     */
    public static LayoutWidgetLocationTogetherMediumBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.layout_widget_location_together_medium, null, false));
    }
}
