/*
 * Binds layout_widget_clock_realism3_small_without_second, a layout consisting of one AnalogClock:
 * inflate builds it with no parent, bind checks for null and casts, and getRoot returns the stored
 * clock.
 */
package fendedor.ios.widget.topwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockRealism3SmallWithoutSecondBinding implements ViewBinding {
    public final AnalogClock rootView;

    public LayoutWidgetClockRealism3SmallWithoutSecondBinding(AnalogClock analogClock) {
        this.rootView = analogClock;
    }

    /**
     * The message of the NullPointerException is rootView, and a view of another type never
     * reaches the constructor because the cast throws ClassCastException.
     */
    public static LayoutWidgetClockRealism3SmallWithoutSecondBinding bind(View view) {
        if (view != null) {
            return new LayoutWidgetClockRealism3SmallWithoutSecondBinding((AnalogClock) view);
        }
        throw new NullPointerException("rootView");
    }

    public static LayoutWidgetClockRealism3SmallWithoutSecondBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_widget_clock_realism3_small_without_second, null, false));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
