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
 * Holds the root and the ten image and text children of the small location layout, each found once
 * at bind time.
 */
public final class LayoutWidgetLocationSmallBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout contentLayout;
    public final ImageView fifthImage;
    public final TextView fifthText;
    public final ImageView firstImage;
    public final TextView firstText;
    public final ImageView fourthImage;
    public final TextView fourthText;
    public final ImageView secondImage;
    public final TextView secondText;
    public final ImageView thirdImage;
    public final TextView thirdText;

    /**
     * Parameters are not in field order: first text, first image, the other four images, the other
     * four texts, then contentLayout. Callers must pass views in this order.
     */
    public LayoutWidgetLocationSmallBinding(
            LinearLayout rootView,

            TextView firstText,
            ImageView firstImage,

            ImageView secondImage,
            ImageView thirdImage,
            ImageView fourthImage,
            ImageView fifthImage,

            TextView secondText,
            TextView thirdText,
            TextView fourthText,
            TextView fifthText,
            LinearLayout contentLayout
    ) {
        this.rootView = rootView;

        this.firstText = firstText;
        this.firstImage = firstImage;

        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;

        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;

        this.contentLayout = contentLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Every child is required. The first lookup that returns null ends the search and makes bind
     * throw instead of returning null.
     */
    public static LayoutWidgetLocationSmallBinding bind(View view) {
        // Set before each lookup so that, when the chain stops, the exception names the first
        // child that was absent rather than a later one.
        int id = 2131362045;
        TextView firstText = ViewBindings.findChildViewById(view, 2131362045);
        if (firstText != null) {
            id = 2131362046;
            ImageView firstImage = ViewBindings.findChildViewById(view, 2131362046);
            if (firstImage != null) {
                id = 2131362209;
                ImageView secondImage = ViewBindings.findChildViewById(view, 2131362209);
                if (secondImage != null) {
                    id = 2131362210;
                    ImageView thirdImage = ViewBindings.findChildViewById(view, 2131362210);
                    if (thirdImage != null) {
                        id = 2131362213;
                        ImageView fourthImage = ViewBindings.findChildViewById(view, 2131362213);
                        if (fourthImage != null) {
                            id = 2131362226;
                            ImageView fifthImage = ViewBindings.findChildViewById(view, 2131362226);
                            if (fifthImage != null) {
                                id = 2131362653;
                                TextView secondText = ViewBindings.findChildViewById(view, 2131362653);
                                if (secondText != null) {
                                    id = 2131362658;
                                    TextView thirdText = ViewBindings.findChildViewById(view, 2131362658);
                                    if (thirdText != null) {
                                        id = 2131362666;
                                        TextView fourthText = ViewBindings.findChildViewById(view, 2131362666);
                                        if (fourthText != null) {
                                            id = 2131362676;
                                            TextView fifthText = ViewBindings.findChildViewById(view, 2131362676);
                                            if (fifthText != null) {
                                                id = 2131362727;
                                                LinearLayout contentLayout = ViewBindings.findChildViewById(view, 2131362727);
                                                if (contentLayout != null) {
                                                    // The passed view itself is cast, so it must be a
                                                    // LinearLayout. Another root type fails here with
                                                    // ClassCastException even after every child was
                                                    // found.
                                                    return new LayoutWidgetLocationSmallBinding(
                                                            (LinearLayout) view,
                                                            firstText,
                                                            firstImage,
                                                            secondImage,
                                                            thirdImage,
                                                            fourthImage,
                                                            fifthImage,
                                                            secondText,
                                                            thirdText,
                                                            fourthText,
                                                            fifthText,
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
        // Reached only when a lookup returned null. getResourceName turns the saved id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and without attaching, so the caller has to add the returned root to
     * a hierarchy.
     */
    public static LayoutWidgetLocationSmallBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.layout_widget_location_small, null, false));
    }
}
