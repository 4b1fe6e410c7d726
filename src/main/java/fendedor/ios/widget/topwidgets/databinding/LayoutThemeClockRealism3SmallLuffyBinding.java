/*
 * Holds the AnalogClock that forms the whole layout_theme_clock_realism3_small_luffy layout.
 * inflate and bind both end in a binding whose getRoot returns that clock.
 */
package fendedor.ios.widget.topwidgets.databinding;

import fendedor.ios.widget.topwidgets.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;

import androidx.viewbinding.ViewBinding;

public final class LayoutThemeClockRealism3SmallLuffyBinding implements ViewBinding {
    public final AnalogClock rootView;

    public LayoutThemeClockRealism3SmallLuffyBinding(AnalogClock rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static LayoutThemeClockRealism3SmallLuffyBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_theme_clock_realism3_small_luffy, null, false));
    }

    public static LayoutThemeClockRealism3SmallLuffyBinding bind(View rootView) {
        // The only check is for null, because there are no child ids to verify. The cast assumes
        // the view is an AnalogClock and throws ClassCastException otherwise.
        if (rootView != null) {
            return new LayoutThemeClockRealism3SmallLuffyBinding((AnalogClock) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
