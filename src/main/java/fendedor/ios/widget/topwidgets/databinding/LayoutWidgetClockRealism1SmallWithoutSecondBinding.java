/*
 * Binds layout_widget_clock_realism1_small_without_second, a layout made of one AnalogClock root:
 * inflate creates it without a parent, bind casts and wraps it, and getRoot gives it back
 * unchanged.
 */
package fendedor.ios.widget.topwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockRealism1SmallWithoutSecondBinding implements ViewBinding {
    public final AnalogClock rootView;

    public LayoutWidgetClockRealism1SmallWithoutSecondBinding(AnalogClock analogClock) {
        this.rootView = analogClock;
    }

    /**
     * The only checks are non-null and the AnalogClock cast; null yields NullPointerException
     * naming rootView.
     */
    public static LayoutWidgetClockRealism1SmallWithoutSecondBinding bind(View view) {
        if (view != null) {
            return new LayoutWidgetClockRealism1SmallWithoutSecondBinding((AnalogClock) view);
        }
        throw new NullPointerException("rootView");
    }

    public static LayoutWidgetClockRealism1SmallWithoutSecondBinding inflate(LayoutInflater inflater) {
        // The view comes back unattached to any parent.
        return bind(inflater.inflate(R.layout.layout_widget_clock_realism1_small_without_second, null, false));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
