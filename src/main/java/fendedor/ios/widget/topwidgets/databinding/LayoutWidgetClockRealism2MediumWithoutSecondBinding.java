/*
 * Binds layout_widget_clock_realism2_medium_without_second, whose root is a RelativeLayout: bind
 * searches it for an AnalogClock with id id_006e and then an ImageView with id vertical, and wraps
 * the root only if both are there.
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

public final class LayoutWidgetClockRealism2MediumWithoutSecondBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public LayoutWidgetClockRealism2MediumWithoutSecondBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    public static LayoutWidgetClockRealism2MediumWithoutSecondBinding bind(View view) {
        // Each search sets id first, so after a miss id points at the view that was not found and
        // feeds the exception message.
        int id = R.id.id_006e;
        AnalogClock clock = (AnalogClock) ViewBindings.findChildViewById(view, id);
        if (clock != null){
            id = R.id.vertical;
            ImageView iv = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iv != null){
                // A root of another class fails this cast with ClassCastException even when both
                // children were found.
                return new LayoutWidgetClockRealism2MediumWithoutSecondBinding((RelativeLayout) view);
            }
        }


        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutWidgetClockRealism2MediumWithoutSecondBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_widget_clock_realism2_medium_without_second, null, false));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
