/*
 * Inflates and wraps layout_widget_clock_realism2_large_without_second, a layout whose root is one
 * AnalogClock; bind does no child lookups, only a null check and a cast.
 */
package fendedor.ios.widget.topwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockRealism2LargeWithoutSecondBinding implements ViewBinding {
    public final AnalogClock rootView;

    public LayoutWidgetClockRealism2LargeWithoutSecondBinding(AnalogClock analogClock) {
        this.rootView = analogClock;
    }

    /**
     * A null view throws NullPointerException naming rootView, and a root of any other type throws
     * ClassCastException.
     */
    public static LayoutWidgetClockRealism2LargeWithoutSecondBinding bind(View view) {
        if (view != null) {
            return new LayoutWidgetClockRealism2LargeWithoutSecondBinding((AnalogClock) view);
        }
        throw new NullPointerException("rootView");
    }

    public static LayoutWidgetClockRealism2LargeWithoutSecondBinding inflate(LayoutInflater inflater) {
        // The tree is inflated with no parent and is not attached.
        return bind(inflater.inflate(R.layout.layout_widget_clock_realism2_large_without_second, null, false));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
