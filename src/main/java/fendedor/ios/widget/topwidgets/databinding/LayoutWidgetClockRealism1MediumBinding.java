/*
 * Checks that an inflated layout_widget_clock_realism1_medium tree holds an AnalogClock with id
 * id_006e and an ImageView with id vertical, then keeps only the root view, so callers reach those
 * children through getRoot.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockRealism1MediumBinding implements ViewBinding {

    public final View rootView;

    public LayoutWidgetClockRealism1MediumBinding(View view) {
        this.rootView = view;
    }

    public static LayoutWidgetClockRealism1MediumBinding bind(View view) {
        int id = R.id.id_006e;
        AnalogClock clock = (AnalogClock) ViewBindings.findChildViewById(view, id);
        if (clock != null){
            id = R.id.vertical;
            ImageView iv = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iv != null){
                return new LayoutWidgetClockRealism1MediumBinding(view);
            }
        }


        // id still holds the lookup that failed: if the clock is missing the message names
        // id_006e, and if the clock exists but the ImageView does not it names vertical.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutWidgetClockRealism1MediumBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.layout_widget_clock_realism1_medium, null, false));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
