/*
 * Wraps the layout_theme_clock_realism3_small_bleedheart layout, whose root is itself an
 * AnalogClock, so bind checks only the root and looks up no children.
 */
package fendedor.ios.widget.topwidgets.databinding;

import fendedor.ios.widget.topwidgets.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;

import androidx.viewbinding.ViewBinding;

public final class LayoutThemeClockRealism3SmallBleedheartBinding implements ViewBinding {
    public final AnalogClock rootView;

    public LayoutThemeClockRealism3SmallBleedheartBinding(AnalogClock rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static LayoutThemeClockRealism3SmallBleedheartBinding inflate(LayoutInflater inflater) {
        // The null parent leaves the clock detached, so the caller must add getRoot() to a
        // container.
        return bind(inflater.inflate(R.layout.layout_theme_clock_realism3_small_bleedheart, null, false));
    }

    public static LayoutThemeClockRealism3SmallBleedheartBinding bind(View rootView) {
        // A null input throws with the message rootView. A root that is not a clock fails the cast
        // instead.
        if (rootView != null) {
            return new LayoutThemeClockRealism3SmallBleedheartBinding((AnalogClock) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
