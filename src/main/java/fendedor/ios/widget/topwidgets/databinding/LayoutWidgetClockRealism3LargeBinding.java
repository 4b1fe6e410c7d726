/*
 * Binds layout_widget_clock_realism3_large, a layout whose root view is an AnalogClock, keeping
 * that clock as rootView and returning it from getRoot without any child lookups.
 */
package fendedor.ios.widget.topwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockRealism3LargeBinding implements ViewBinding {
    public final AnalogClock rootView;

    public LayoutWidgetClockRealism3LargeBinding(AnalogClock analogClock) {
        this.rootView = analogClock;
    }

    /**
     * Null input throws NullPointerException with message rootView, and input of another view type
     * throws ClassCastException at the cast.
     */
    public static LayoutWidgetClockRealism3LargeBinding bind(View view) {
        if (view != null) {
            return new LayoutWidgetClockRealism3LargeBinding((AnalogClock) view);
        }
        throw new NullPointerException("rootView");
    }

    public static LayoutWidgetClockRealism3LargeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_widget_clock_realism3_large, null, false));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
