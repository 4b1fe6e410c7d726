/*
 * Binds layout_widget_clock_realism3_medium_without_second, a tree rooted at a RelativeLayout that
 * must contain an AnalogClock with id id_006e and an ImageView with id vertical; bind checks both,
 * then wraps the root for getRoot.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockRealism3MediumWithoutSecondBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public LayoutWidgetClockRealism3MediumWithoutSecondBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    public static LayoutWidgetClockRealism3MediumWithoutSecondBinding bind(View view) {
        // The ImageView search runs only after the clock is found, and id is updated before it, so
        // a failure leaves id on the missing view for the message below.
        int id = R.id.id_006e;
        AnalogClock clock = (AnalogClock) ViewBindings.findChildViewById(view, id);
        if (clock != null){
            id = R.id.vertical;
            ImageView iv = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iv != null){
                // A root that is not a RelativeLayout fails here with ClassCastException.
                return new LayoutWidgetClockRealism3MediumWithoutSecondBinding((RelativeLayout) view);
            }
        }


        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutWidgetClockRealism3MediumWithoutSecondBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_widget_clock_realism3_medium_without_second, null, false));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
