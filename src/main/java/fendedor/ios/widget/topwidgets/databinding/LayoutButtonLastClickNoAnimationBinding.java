/*
 * Inflates a layout resource and checks that its root holds an ImageView child with id id_00c5. It
 * then keeps the root, cast to FrameLayout, for getRoot; inflate and bind run in that order.
 */
package fendedor.ios.widget.topwidgets.databinding;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class LayoutButtonLastClickNoAnimationBinding implements ViewBinding {
    public final FrameLayout rootView;

    public LayoutButtonLastClickNoAnimationBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    public static LayoutButtonLastClickNoAnimationBinding bind(View view) {
        // The lookup ignores the root itself and returns null for a non-ViewGroup root, which
        // leads to the exception naming id_00c5. A root that is a ViewGroup but not a FrameLayout
        // fails the cast below.
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.id_00c5)) != null) {
            return new LayoutButtonLastClickNoAnimationBinding((FrameLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.id_00c5)));
    }

    public static LayoutButtonLastClickNoAnimationBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false leaves the root detached.
        return bind(layoutInflater.inflate(R.layout.layout_button_last_click_no_animation, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
