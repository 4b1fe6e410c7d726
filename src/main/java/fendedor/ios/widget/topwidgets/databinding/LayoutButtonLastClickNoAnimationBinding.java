package fendedor.ios.widget.topwidgets.databinding;

import D0.g_2;

import V3.a_2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class LayoutButtonLastClickNoAnimationBinding implements a_2 {
    public final FrameLayout rootView;

    public LayoutButtonLastClickNoAnimationBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    /**
     * Requires the same ImageView id, 2131361989, as LayoutButtonLastClickBinding. A null result
     * throws NullPointerException naming it, and a root that is not a FrameLayout throws
     * ClassCastException.
     */
    public static LayoutButtonLastClickNoAnimationBinding bind(View view) {
        if (((ImageView) g_2.i(2131361989, view)) != null) {
            return new LayoutButtonLastClickNoAnimationBinding((FrameLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131361989)));
    }

    /**
     * The root is returned detached, with no parent.
     */
    public static LayoutButtonLastClickNoAnimationBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(2131558512, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
