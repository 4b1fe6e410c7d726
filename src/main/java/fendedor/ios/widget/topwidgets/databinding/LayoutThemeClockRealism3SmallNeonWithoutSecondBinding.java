/*
 * Binds the layout_theme_clock_realism3_small_neon_without_second layout, made of a single
 * AnalogClock root. bind wraps that root after a null check, and inflate produces it without a
 * parent and passes it along.
 */
package fendedor.ios.widget.topwidgets.databinding;

import fendedor.ios.widget.topwidgets.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;

import androidx.viewbinding.ViewBinding;

public final class LayoutThemeClockRealism3SmallNeonWithoutSecondBinding implements ViewBinding {
    public final AnalogClock rootView;

    public LayoutThemeClockRealism3SmallNeonWithoutSecondBinding(AnalogClock rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static LayoutThemeClockRealism3SmallNeonWithoutSecondBinding inflate(LayoutInflater inflater) {
        // Because no parent is given, the inflated clock carries no container layout params until
        // the caller attaches it.
        return bind(inflater.inflate(R.layout.layout_theme_clock_realism3_small_neon_without_second, null, false));
    }

    public static LayoutThemeClockRealism3SmallNeonWithoutSecondBinding bind(View rootView) {
        if (rootView != null) {
            return new LayoutThemeClockRealism3SmallNeonWithoutSecondBinding((AnalogClock) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
