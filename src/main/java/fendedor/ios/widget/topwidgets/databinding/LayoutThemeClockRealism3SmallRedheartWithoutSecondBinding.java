/*
 * Binds layout_theme_clock_realism3_small_redheart_without_second, whose root is an AnalogClock
 * with no child views to check. bind guards against null and casts, and inflate feeds it a freshly
 * inflated, detached tree.
 */
package fendedor.ios.widget.topwidgets.databinding;

import fendedor.ios.widget.topwidgets.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;

import androidx.viewbinding.ViewBinding;

public final class LayoutThemeClockRealism3SmallRedheartWithoutSecondBinding implements ViewBinding {
    public final AnalogClock rootView;

    public LayoutThemeClockRealism3SmallRedheartWithoutSecondBinding(AnalogClock rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static LayoutThemeClockRealism3SmallRedheartWithoutSecondBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_theme_clock_realism3_small_redheart_without_second, null, false));
    }

    public static LayoutThemeClockRealism3SmallRedheartWithoutSecondBinding bind(View rootView) {
        // Failure is a NullPointerException with message rootView for null, or a
        // ClassCastException if the view is not an AnalogClock.
        if (rootView != null) {
            return new LayoutThemeClockRealism3SmallRedheartWithoutSecondBinding((AnalogClock) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
