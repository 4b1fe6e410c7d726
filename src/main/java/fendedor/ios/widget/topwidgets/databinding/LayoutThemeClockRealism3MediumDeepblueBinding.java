/*
 * Wraps a layout whose LinearLayout root holds an AnalogClock with id deepblue_medium. bind
 * requires only that clock, and inflate builds the layout and routes it through bind.
 */
package fendedor.ios.widget.topwidgets.databinding;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutThemeClockRealism3MediumDeepblueBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LayoutThemeClockRealism3MediumDeepblueBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static LayoutThemeClockRealism3MediumDeepblueBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_theme_clock_realism3_medium_deepblue, null, false));
    }

    public static LayoutThemeClockRealism3MediumDeepblueBinding bind(View rootView) {
        // The clock is the one required child. If it is absent, nothing else is looked up and the
        // method throws.
        AnalogClock analogClock = ViewBindings.findChildViewById(rootView, R.id.deepblue_medium);
        if (analogClock != null) {
            // Optional views: looked up but not required
            ImageView ivWhite = ViewBindings.findChildViewById(rootView, R.id.ivWhite);
            ImageView ivWhiteCircle = ViewBindings.findChildViewById(rootView, R.id.ivWhiteCircle);
            // The cast throws ClassCastException when the root is not a LinearLayout.
            return new LayoutThemeClockRealism3MediumDeepblueBinding((LinearLayout) rootView);
        }
        // Since only one view is required, the message names deepblue_medium directly, with no
        // variable tracking the current id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.deepblue_medium)));
    }
}
