package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the large combined location layout: four images, the clock and weather texts, two
 * further texts and the content container.
 */
public final class LayoutWidgetLocationTogetherLargeBinding implements ViewBinding {
    public final LinearLayout rootView;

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
     * Argument order differs from field declaration order. It runs images, hours, minutes,
     * minutesTop, seventhText, both weather texts, sixthText, then contentLayout.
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

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Children are searched in ascending id order. The first missing one stops the chain, so later
     * children are never looked up.
     */
    public static LayoutWidgetLocationTogetherLargeBinding bind(View view) {
        // Updated before every lookup so the failure message names exactly the child that was not
        // found.
        int id = 2131362209;
        ImageView firstImage = ViewBindings.findChildViewById(view, 2131362209);
        if (firstImage != null) {
            id = 2131362210;
            ImageView secondImage = ViewBindings.findChildViewById(view, 2131362210);
            if (secondImage != null) {
                id = 2131362213;
                ImageView thirdImage = ViewBindings.findChildViewById(view, 2131362213);
                if (thirdImage != null) {
                    id = 2131362226;
                    ImageView fourthImage = ViewBindings.findChildViewById(view, 2131362226);
                    if (fourthImage != null) {
                        id = 2131362649;
                        TextView hours = ViewBindings.findChildViewById(view, 2131362649);
                        if (hours != null) {
                            id = 2131362650;
                            TextView minutes = ViewBindings.findChildViewById(view, 2131362650);
                            if (minutes != null) {
                                id = 2131362658;
                                TextView minutesTop = ViewBindings.findChildViewById(view, 2131362658);
                                if (minutesTop != null) {
                                    id = 2131362663;
                                    TextView seventhText = ViewBindings.findChildViewById(view, 2131362663);
                                    if (seventhText != null) {
                                        id = 2131362666;
                                        TextView weatherUpdate = ViewBindings.findChildViewById(view, 2131362666);
                                        if (weatherUpdate != null) {
                                            id = 2131362676;
                                            TextView weatherUpdateTop = ViewBindings.findChildViewById(view, 2131362676);
                                            if (weatherUpdateTop != null) {
                                                // Because this check sits in the chain, removing
                                                // that child from the layout still makes bind throw,
                                                // although the binding gives no way to reach it.
                                                id = 2131362686;
                                                // required view that is not kept as a field
                                                if ((TextView) ViewBindings.findChildViewById(view, 2131362686) != null) {
                                                    id = 2131362692;
                                                    TextView sixthText = ViewBindings.findChildViewById(view, 2131362692);
                                                    if (sixthText != null) {
                                                        id = 2131362727;
                                                        LinearLayout contentLayout = ViewBindings.findChildViewById(view, 2131362727);
                                                        if (contentLayout != null) {
                                                            // The root is cast only after all children are
                                                            // found, and it must be a LinearLayout or this cast
                                                            // throws ClassCastException.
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
        // Only the first missing child is reported. getResourceName converts the id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * No parent is given and nothing is attached, so the caller owns placing the root into a view
     * hierarchy.
     */
    public static LayoutWidgetLocationTogetherLargeBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.layout_widget_location_together_large, null, false));
    }
}
