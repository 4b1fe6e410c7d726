/*
 * Wraps layout_theme_clock_realism3_small_translucent, whose root is an AnalogClock and the only
 * view the binding holds. inflate passes the detached result to bind.
 */
package fendedor.ios.widget.topwidgets.databinding;

import fendedor.ios.widget.topwidgets.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;

import androidx.viewbinding.ViewBinding;

public final class LayoutThemeClockRealism3SmallTranslucentBinding implements ViewBinding {
    public final AnalogClock rootView;

    public LayoutThemeClockRealism3SmallTranslucentBinding(AnalogClock rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static LayoutThemeClockRealism3SmallTranslucentBinding inflate(LayoutInflater inflater) {
        // The null parent means the clock gets no container layout params, so the caller must
        // attach getRoot() where it is needed.
        return bind(inflater.inflate(R.layout.layout_theme_clock_realism3_small_translucent, null, false));
    }

    public static LayoutThemeClockRealism3SmallTranslucentBinding bind(View rootView) {
        // A null input throws with message rootView, and a view that is not an AnalogClock fails
        // the cast.
        if (rootView != null) {
            return new LayoutThemeClockRealism3SmallTranslucentBinding((AnalogClock) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
