/*
 * Binds a layout resource whose FrameLayout root must contain an ImageView child with id id_00c5.
 * Inflate feeds the new tree to bind, which checks that child before storing the root for getRoot.
 */
package fendedor.ios.widget.topwidgets.databinding;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class LayoutButtonLastClickBinding implements ViewBinding {
    public final FrameLayout rootView;

    public LayoutButtonLastClickBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    public static LayoutButtonLastClickBinding bind(View view) {
        // Only descendants are searched. A missing id_00c5 reaches the throw; a non-ImageView
        // under that id throws ClassCastException on this line.
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.id_00c5)) != null) {
            return new LayoutButtonLastClickBinding((FrameLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.id_00c5)));
    }

    public static LayoutButtonLastClickBinding inflate(LayoutInflater layoutInflater) {
        // Inflated without a parent, so the root is returned detached.
        return bind(layoutInflater.inflate(R.layout.layout_button_last_click, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
