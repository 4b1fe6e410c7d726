/*
 * Binds the small "together" location widget layout to typed references. bind checks nine required
 * children in order and keeps eight of them plus the LinearLayout root; widget_tv_distance_label
 * is only tested for presence. If any lookup returns null, bind throws a NullPointerException
 * naming that ID, so no constructed binding has a null field. inflate builds the tree and routes
 * it through bind.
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

public final class LayoutWidgetLocationTogetherSmallBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Names do not match the IDs. firstImage to fourthImage hold second_image, third_image,
     * vertical and fourth_image. hours holds minutes_top, minutes holds weather_update and
     * minutesTop holds weather_update_top. contentLayout holds widget_layout.
     */
    public final LinearLayout contentLayout;
    public final ImageView firstImage;
    public final ImageView fourthImage;
    public final TextView hours;
    public final TextView minutes;
    public final TextView minutesTop;
    public final ImageView secondImage;
    public final ImageView thirdImage;

    /**
     * Assigns the references unchecked, in the argument order bind uses. hours, minutes and
     * minutesTop are all TextViews, so reordering them here without changing bind would compile
     * and misbind them.
     */
    public LayoutWidgetLocationTogetherSmallBinding(
            LinearLayout rootView,
            ImageView firstImage,
            ImageView secondImage,
            ImageView thirdImage,
            ImageView fourthImage,
            TextView hours,
            TextView minutes,
            TextView minutesTop,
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
        this.contentLayout = contentLayout;
    }

    /**
     * Returns the root stored at construction.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * id is updated to each ID just before it is searched, so the throw reports the first missing
     * one. For example, if weather_update is absent, the message names weather_update and the
     * later lookups are skipped.
     */
    public static LayoutWidgetLocationTogetherSmallBinding bind(View view) {
        int id = R.id.second_image;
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
                        id = R.id.minutes_top;
                        // The TextView stored as hours is the view with ID minutes_top; a view of
                        // another type under that ID fails with ClassCastException on this
                        // assignment.
                        TextView hours = ViewBindings.findChildViewById(view, R.id.minutes_top);
                        if (hours != null) {
                            id = R.id.weather_update;
                            TextView minutes = ViewBindings.findChildViewById(view, R.id.weather_update);
                            if (minutes != null) {
                                id = R.id.weather_update_top;
                                TextView minutesTop = ViewBindings.findChildViewById(view, R.id.weather_update_top);
                                if (minutesTop != null) {
                                    id = R.id.widget_tv_distance_label;
                                    // required view that is not kept as a field
                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.widget_tv_distance_label) != null) {
                                        id = R.id.widget_layout;
                                        LinearLayout contentLayout = ViewBindings.findChildViewById(view, R.id.widget_layout);
                                        if (contentLayout != null) {
                                            // Reached only after all nine lookups succeeded.
                                            return new LayoutWidgetLocationTogetherSmallBinding(
                                                    (LinearLayout) view,
                                                    firstImage,
                                                    secondImage,
                                                    thirdImage,
                                                    fourthImage,
                                                    hours,
                                                    minutes,
                                                    minutesTop,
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
        // getResourceName renders the recorded ID as its package:type/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the caller must attach getRoot(); a missing required child
     * throws from bind.
     */
    public static LayoutWidgetLocationTogetherSmallBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.layout_widget_location_together_small, null, false));
    }
}
