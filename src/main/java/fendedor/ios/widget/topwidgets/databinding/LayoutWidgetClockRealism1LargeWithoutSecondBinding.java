/*
 * Holds the root of layout_widget_clock_realism1_large_without_second, which is an AnalogClock, so
 * binding is only a type check and a wrap that getRoot later returns; no children are looked up.
 */
package fendedor.ios.widget.topwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockRealism1LargeWithoutSecondBinding implements ViewBinding {
    public final AnalogClock rootView;

    public LayoutWidgetClockRealism1LargeWithoutSecondBinding(AnalogClock analogClock) {
        this.rootView = analogClock;
    }

    /**
     * A null view is rejected with a NullPointerException whose message is rootView, and any root
     * that is not an AnalogClock fails the cast with ClassCastException.
     */
    public static LayoutWidgetClockRealism1LargeWithoutSecondBinding bind(View view) {
        if (view != null) {
            return new LayoutWidgetClockRealism1LargeWithoutSecondBinding((AnalogClock) view);
        }
        throw new NullPointerException("rootView");
    }

    public static LayoutWidgetClockRealism1LargeWithoutSecondBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_widget_clock_realism1_large_without_second, null, false));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
