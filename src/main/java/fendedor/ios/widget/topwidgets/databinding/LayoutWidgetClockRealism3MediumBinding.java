/*
 * Validates an inflated layout_widget_clock_realism3_medium tree by searching for an AnalogClock
 * with id id_006e and then an ImageView with id vertical, and on success wraps the root as a plain
 * View that getRoot returns.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockRealism3MediumBinding implements ViewBinding {
    public final View rootView;

    public LayoutWidgetClockRealism3MediumBinding(View view) {
        this.rootView = view;
    }

    public static LayoutWidgetClockRealism3MediumBinding bind(View view) {
        int id = R.id.id_006e;
        AnalogClock clock = (AnalogClock) ViewBindings.findChildViewById(view, id);
        if (clock != null){
            id = R.id.vertical;
            ImageView iv = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iv != null){
                return new LayoutWidgetClockRealism3MediumBinding(view);
            }
        }


        // Reached on either miss, with id naming the failed lookup: no clock gives id_006e, and a
        // clock without the ImageView gives vertical, because id changes only after the clock is
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutWidgetClockRealism3MediumBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_widget_clock_realism3_medium, null, false));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
