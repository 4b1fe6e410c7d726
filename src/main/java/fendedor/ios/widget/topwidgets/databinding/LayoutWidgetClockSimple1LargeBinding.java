/*
 * Wraps layout_widget_clock_simple1_large, whose root is an AnalogClock, keeping it as rootView
 * for getRoot; no child views are searched.
 */
package fendedor.ios.widget.topwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockSimple1LargeBinding implements ViewBinding {
    public final AnalogClock rootView;

    public LayoutWidgetClockSimple1LargeBinding(AnalogClock analogClock) {
        this.rootView = analogClock;
    }

    /**
     * Null throws NullPointerException with message rootView, and a view of another type fails the
     * cast with ClassCastException.
     */
    public static LayoutWidgetClockSimple1LargeBinding bind(View view) {
        if (view != null) {
            return new LayoutWidgetClockSimple1LargeBinding((AnalogClock) view);
        }
        throw new NullPointerException("rootView");
    }

    public static LayoutWidgetClockSimple1LargeBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and not attached.
        return bind(inflater.inflate(R.layout.layout_widget_clock_simple1_large, null, false));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
