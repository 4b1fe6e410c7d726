/*
 * Binds layout_theme_clock_realism3_small_translucent_without_second, whose whole tree is one
 * AnalogClock root. bind checks it for null, casts it and wraps it, and inflate builds it first
 * without a parent.
 */
package fendedor.ios.widget.topwidgets.databinding;

import fendedor.ios.widget.topwidgets.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;

import androidx.viewbinding.ViewBinding;

public final class LayoutThemeClockRealism3SmallTranslucentWithoutSecondBinding implements ViewBinding {
    public final AnalogClock rootView;

    public LayoutThemeClockRealism3SmallTranslucentWithoutSecondBinding(AnalogClock rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static LayoutThemeClockRealism3SmallTranslucentWithoutSecondBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_theme_clock_realism3_small_translucent_without_second, null, false));
    }

    public static LayoutThemeClockRealism3SmallTranslucentWithoutSecondBinding bind(View rootView) {
        // No child ids are verified, so the only errors are a NullPointerException naming rootView
        // and a ClassCastException when the view is not an AnalogClock.
        if (rootView != null) {
            return new LayoutThemeClockRealism3SmallTranslucentWithoutSecondBinding((AnalogClock) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
