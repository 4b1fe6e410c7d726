/*
 * Wraps the single AnalogClock that makes up layout_theme_clock_realism3_small_redheart. inflate
 * builds it with no parent, and bind returns a binding around it.
 */
package fendedor.ios.widget.topwidgets.databinding;

import fendedor.ios.widget.topwidgets.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;

import androidx.viewbinding.ViewBinding;

public final class LayoutThemeClockRealism3SmallRedheartBinding implements ViewBinding {
    public final AnalogClock rootView;

    public LayoutThemeClockRealism3SmallRedheartBinding(AnalogClock rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static LayoutThemeClockRealism3SmallRedheartBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_theme_clock_realism3_small_redheart, null, false));
    }

    public static LayoutThemeClockRealism3SmallRedheartBinding bind(View rootView) {
        // Only null is rejected explicitly, with message rootView. A view of another type fails at
        // the AnalogClock cast, and no child ids are checked because the clock is the whole
        // layout.
        if (rootView != null) {
            return new LayoutThemeClockRealism3SmallRedheartBinding((AnalogClock) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
