/*
 * Binds the layout_theme_clock_realism3_medium_deepblue_without_second tree, whose LinearLayout
 * root must contain both an AnalogClock deepblue_medium and an ImageView ivWhiteCircle. inflate
 * creates the tree detached and hands it to bind.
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

public final class LayoutThemeClockRealism3MediumDeepblueWithoutSecondBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LayoutThemeClockRealism3MediumDeepblueWithoutSecondBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static LayoutThemeClockRealism3MediumDeepblueWithoutSecondBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_theme_clock_realism3_medium_deepblue_without_second, null, false));
    }

    public static LayoutThemeClockRealism3MediumDeepblueWithoutSecondBinding bind(View rootView) {
        // id starts at the clock and moves to ivWhiteCircle once the clock is found, so the
        // exception names whichever of the two is missing first. If both are missing, it names
        // deepblue_medium.
        int id = R.id.deepblue_medium;
        if (((AnalogClock) ViewBindings.findChildViewById(rootView, R.id.deepblue_medium)) != null) {
            id = R.id.ivWhiteCircle;
            if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.ivWhiteCircle)) != null) {
                // Neither child is kept; the returned binding holds only the root.
                return new LayoutThemeClockRealism3MediumDeepblueWithoutSecondBinding((LinearLayout) rootView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
