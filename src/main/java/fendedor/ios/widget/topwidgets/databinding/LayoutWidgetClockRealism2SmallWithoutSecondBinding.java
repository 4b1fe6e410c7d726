/*
 * Binds layout_widget_clock_realism2_small_without_second, whose entire tree is one AnalogClock:
 * inflate builds it with no parent, bind casts and wraps it, and getRoot returns it as a View.
 */
package fendedor.ios.widget.topwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockRealism2SmallWithoutSecondBinding implements ViewBinding {
    public final AnalogClock rootView;

    public LayoutWidgetClockRealism2SmallWithoutSecondBinding(AnalogClock analogClock) {
        this.rootView = analogClock;
    }

    /**
     * Only a null check and a cast guard this: null gives NullPointerException with message
     * rootView, and any other view type gives ClassCastException.
     */
    public static LayoutWidgetClockRealism2SmallWithoutSecondBinding bind(View view) {
        if (view != null) {
            return new LayoutWidgetClockRealism2SmallWithoutSecondBinding((AnalogClock) view);
        }
        throw new NullPointerException("rootView");
    }

    public static LayoutWidgetClockRealism2SmallWithoutSecondBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_widget_clock_realism2_small_without_second, null, false));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
