/*
 * Inflates a layout resource and checks that its root contains an ImageView child with id id_00c6.
 * It then stores that root, cast to FrameLayout, for getRoot; inflate always goes through bind.
 */
package fendedor.ios.widget.topwidgets.databinding;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class LayoutButtonNextClickNoAnimationBinding implements ViewBinding {
    public final FrameLayout rootView;

    public LayoutButtonNextClickNoAnimationBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    public static LayoutButtonNextClickNoAnimationBinding bind(View view) {
        // The lookup skips the root itself and yields null for a non-ViewGroup root, leading to
        // the exception naming id_00c6. A ViewGroup root that is not a FrameLayout fails the cast
        // below.
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.id_00c6)) != null) {
            return new LayoutButtonNextClickNoAnimationBinding((FrameLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.id_00c6)));
    }

    public static LayoutButtonNextClickNoAnimationBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false returns a detached root.
        return bind(layoutInflater.inflate(R.layout.layout_button_next_click_no_animation, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
