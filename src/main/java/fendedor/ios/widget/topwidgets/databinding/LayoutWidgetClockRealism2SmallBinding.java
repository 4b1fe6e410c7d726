/*
 * Wraps the inflated layout_widget_clock_realism2_small layout, made of a single AnalogClock root,
 * and returns that clock from getRoot; nothing inside it is looked up.
 */
package fendedor.ios.widget.topwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetClockRealism2SmallBinding implements ViewBinding {
    public final AnalogClock rootView;

    public LayoutWidgetClockRealism2SmallBinding(AnalogClock analogClock) {
        this.rootView = analogClock;
    }

    /**
     * Rejects null with NullPointerException naming rootView, and a view that is not an
     * AnalogClock fails the cast with ClassCastException.
     */
    public static LayoutWidgetClockRealism2SmallBinding bind(View view) {
        if (view != null) {
            return new LayoutWidgetClockRealism2SmallBinding((AnalogClock) view);
        }
        throw new NullPointerException("rootView");
    }

    public static LayoutWidgetClockRealism2SmallBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_widget_clock_realism2_small, null, false));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
