/*
 * Binds the small location widget layout to typed view references. inflate builds the tree and
 * hands it to bind, which looks up eleven required children one after another. If all are found,
 * bind passes them, with the root cast to LinearLayout, into the constructor. The first lookup
 * that returns null ends the chain and throws a NullPointerException naming that ID, so a binding
 * either has every field set or is never created. The instance only holds the references, and
 * getRoot exposes the root.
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

public final class LayoutWidgetLocationSmallBinding implements ViewBinding {
    /**
     * Comes from the View given to bind and is cast there, so a layout whose root is not a
     * LinearLayout fails in bind with ClassCastException.
     */
    public final LinearLayout rootView;

    /**
     * Field names do not follow the IDs they hold. contentLayout is widget_layout, fourthImage is
     * vertical and fifthImage is fourth_image. thirdText, fourthText and fifthText are
     * minutes_top, weather_update and weather_update_top.
     */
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
     * Stores the references as given, with no null checks. Parameter order differs from field
     * order and must match the argument order in bind: swapping two same-typed arguments, such as
     * secondText and thirdText, still compiles and silently binds the wrong views.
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

    /**
     * Returns the root stored at construction, which is the top of the inflated tree.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Before each lookup, id is set to the ID about to be searched, so the throw below names
     * exactly the first missing view. For example, if first_text and first_image exist but
     * second_image does not, id holds second_image when the chain ends, and the later IDs are
     * never searched.
     */
    public static LayoutWidgetLocationSmallBinding bind(View view) {
        int id = R.id.first_text;
        TextView firstText = ViewBindings.findChildViewById(view, R.id.first_text);
        if (firstText != null) {
            id = R.id.first_image;
            ImageView firstImage = ViewBindings.findChildViewById(view, R.id.first_image);
            if (firstImage != null) {
                id = R.id.second_image;
                ImageView secondImage = ViewBindings.findChildViewById(view, R.id.second_image);
                if (secondImage != null) {
                    id = R.id.third_image;
                    ImageView thirdImage = ViewBindings.findChildViewById(view, R.id.third_image);
                    if (thirdImage != null) {
                        id = R.id.vertical;
                        // The result is assigned through a generic ImageView type, so a view of
                        // another type under vertical fails here with ClassCastException rather
                        // than returning null.
                        ImageView fourthImage = ViewBindings.findChildViewById(view, R.id.vertical);
                        if (fourthImage != null) {
                            id = R.id.fourth_image;
                            ImageView fifthImage = ViewBindings.findChildViewById(view, R.id.fourth_image);
                            if (fifthImage != null) {
                                id = R.id.second_text;
                                TextView secondText = ViewBindings.findChildViewById(view, R.id.second_text);
                                if (secondText != null) {
                                    id = R.id.minutes_top;
                                    TextView thirdText = ViewBindings.findChildViewById(view, R.id.minutes_top);
                                    if (thirdText != null) {
                                        id = R.id.weather_update;
                                        TextView fourthText = ViewBindings.findChildViewById(view, R.id.weather_update);
                                        if (fourthText != null) {
                                            id = R.id.weather_update_top;
                                            TextView fifthText = ViewBindings.findChildViewById(view, R.id.weather_update_top);
                                            if (fifthText != null) {
                                                id = R.id.widget_layout;
                                                LinearLayout contentLayout = ViewBindings.findChildViewById(view, R.id.widget_layout);
                                                if (contentLayout != null) {
                                                    // Reached only when all eleven lookups succeeded, so
                                                    // no field of the new binding is null.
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
        // getResourceName turns the int ID into its full package:type/entry name, which makes the
        // message readable; it uses the Resources of the view being bound.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned tree is detached and the
     * caller must place getRoot() itself. A layout missing any required child throws from bind.
     */
    public static LayoutWidgetLocationSmallBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.layout_widget_location_small, null, false));
    }
}
