/*
 * Wraps the root of layout_widget_clock_realism3_large_without_second, which is an AnalogClock;
 * inflate creates the tree without a parent and hands it to bind, which only casts and stores it.
 */
package fendedor.ios.widget.topwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockRealism3LargeWithoutSecondBinding implements ViewBinding {
    public final AnalogClock rootView;

    public LayoutWidgetClockRealism3LargeWithoutSecondBinding(AnalogClock analogClock) {
        this.rootView = analogClock;
    }

    /**
     * Throws NullPointerException naming rootView for null, and ClassCastException for a root that
     * is not an AnalogClock.
     */
    public static LayoutWidgetClockRealism3LargeWithoutSecondBinding bind(View view) {
        if (view != null) {
            return new LayoutWidgetClockRealism3LargeWithoutSecondBinding((AnalogClock) view);
        }
        throw new NullPointerException("rootView");
    }

    public static LayoutWidgetClockRealism3LargeWithoutSecondBinding inflate(LayoutInflater inflater) {
        // The result is not attached to any parent.
        return bind(inflater.inflate(R.layout.layout_widget_clock_realism3_large_without_second, null, false));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
