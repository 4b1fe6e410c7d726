/*
 * Wraps the inflated layout_widget_clock_realism1_small layout, whose single root view is an
 * AnalogClock, in a binding whose getRoot returns that clock; no child views are looked up.
 */
package fendedor.ios.widget.topwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockRealism1SmallBinding implements ViewBinding {
    public final AnalogClock rootView;

    public LayoutWidgetClockRealism1SmallBinding(AnalogClock analogClock) {
        this.rootView = analogClock;
    }

    /**
     * Throws NullPointerException with message rootView when given null, and ClassCastException
     * when the view is not an AnalogClock.
     */
    public static LayoutWidgetClockRealism1SmallBinding bind(View view) {
        if (view != null) {
            return new LayoutWidgetClockRealism1SmallBinding((AnalogClock) view);
        }
        throw new NullPointerException("rootView");
    }

    public static LayoutWidgetClockRealism1SmallBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_widget_clock_realism1_small, null, false));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
