/*
 * Binds the layout_widget_clock_realism1_large layout, whose root is itself an AnalogClock:
 * inflate builds the tree with no parent, bind wraps the root, and getRoot returns that same clock
 * view.
 */
package fendedor.ios.widget.topwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockRealism1LargeBinding implements ViewBinding {
    public final AnalogClock rootView;

    public LayoutWidgetClockRealism1LargeBinding(AnalogClock analogClock) {
        this.rootView = analogClock;
    }

    /**
     * Null input throws NullPointerException naming rootView, and a view of another type fails the
     * cast with ClassCastException.
     */
    public static LayoutWidgetClockRealism1LargeBinding bind(View view) {
        if (view != null) {
            return new LayoutWidgetClockRealism1LargeBinding((AnalogClock) view);
        }
        throw new NullPointerException("rootView");
    }

    public static LayoutWidgetClockRealism1LargeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_widget_clock_realism1_large, null, false));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
