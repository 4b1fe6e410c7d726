/*
 * Binds layout_theme_clock_realism3_small_luffy_without_second, a layout made of one AnalogClock.
 * bind stores that clock as rootView, and inflate is a shortcut that first inflates the resource
 * detached.
 */
package fendedor.ios.widget.topwidgets.databinding;

import fendedor.ios.widget.topwidgets.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;

import androidx.viewbinding.ViewBinding;

public final class LayoutThemeClockRealism3SmallLuffyWithoutSecondBinding implements ViewBinding {
    public final AnalogClock rootView;

    public LayoutThemeClockRealism3SmallLuffyWithoutSecondBinding(AnalogClock rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static LayoutThemeClockRealism3SmallLuffyWithoutSecondBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_theme_clock_realism3_small_luffy_without_second, null, false));
    }

    public static LayoutThemeClockRealism3SmallLuffyWithoutSecondBinding bind(View rootView) {
        // With no children looked up, bind can fail in only two ways: a null argument, reported
        // with the message rootView, or a ClassCastException from the cast.
        if (rootView != null) {
            return new LayoutThemeClockRealism3SmallLuffyWithoutSecondBinding((AnalogClock) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
