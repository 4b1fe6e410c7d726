/*
 * Validates an inflated layout_widget_clock_simple1_medium tree rooted at a RelativeLayout: bind
 * finds an AnalogClock with id id_006e, then an ImageView with id vertical, and wraps the root
 * only when both exist.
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

public final class LayoutWidgetClockSimple1MediumBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public LayoutWidgetClockSimple1MediumBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    public static LayoutWidgetClockSimple1MediumBinding bind(View view) {
        // id is set before each search and changed only after the clock is found, so a clock miss
        // reports id_006e and an ImageView miss reports vertical.
        int id = R.id.id_006e;
        AnalogClock clock = (AnalogClock) ViewBindings.findChildViewById(view, id);
        if (clock != null){
            id = R.id.vertical;
            ImageView iv = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iv != null){
                // A root of another class fails here with ClassCastException.
                return new LayoutWidgetClockSimple1MediumBinding((RelativeLayout) view);
            }
        }


        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutWidgetClockSimple1MediumBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_widget_clock_simple1_medium, null, false));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
