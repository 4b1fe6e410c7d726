/*
 * Confirms that an inflated layout_widget_clock_realism2_medium tree contains an AnalogClock with
 * id id_006e and an ImageView with id vertical, then stores the root as a plain View; getRoot is
 * the only way back into the tree.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockRealism2MediumBinding implements ViewBinding {
    public final View rootView;

    public LayoutWidgetClockRealism2MediumBinding(View view) {
        this.rootView = view;
    }

    public static LayoutWidgetClockRealism2MediumBinding bind(View view) {
        int id = R.id.id_006e;
        AnalogClock clock = (AnalogClock) ViewBindings.findChildViewById(view, id);
        if (clock != null){
            id = R.id.vertical;
            ImageView iv = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iv != null){
                return new LayoutWidgetClockRealism2MediumBinding(view);
            }
        }


        // id names the lookup that failed: a missing clock reports id_006e, while a found clock
        // with a missing ImageView reports vertical, since id was reassigned before the second
        // search.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutWidgetClockRealism2MediumBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_widget_clock_realism2_medium, null, false));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
