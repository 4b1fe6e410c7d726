/*
 * Inflates a layout resource, requires an ImageView child with id id_00c7 under its root, and
 * keeps the root as a FrameLayout for getRoot. inflate relies on bind for this check.
 */
package fendedor.ios.widget.topwidgets.databinding;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class LayoutButtonPlayClickNoAnimationBinding implements ViewBinding {
    public final FrameLayout rootView;

    public LayoutButtonPlayClickNoAnimationBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    public static LayoutButtonPlayClickNoAnimationBinding bind(View view) {
        // The search never matches the root and returns null for a non-ViewGroup root, which leads
        // to the exception naming id_00c7. A ViewGroup root of another class fails the FrameLayout
        // cast below.
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.id_00c7)) != null) {
            return new LayoutButtonPlayClickNoAnimationBinding((FrameLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.id_00c7)));
    }

    public static LayoutButtonPlayClickNoAnimationBinding inflate(LayoutInflater layoutInflater) {
        // A null parent and attachToRoot false leave the returned root detached.
        return bind(layoutInflater.inflate(R.layout.layout_button_play_click_no_animation, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
