/*
 * Binds an inflated layout whose FrameLayout root must contain an ImageView child with id id_00c7.
 * Inflate hands the tree to bind, which checks that child before storing the root for getRoot.
 */
package fendedor.ios.widget.topwidgets.databinding;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class LayoutButtonPlayClickBinding implements ViewBinding {
    public final FrameLayout rootView;

    public LayoutButtonPlayClickBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    public static LayoutButtonPlayClickBinding bind(View view) {
        // Only descendants are searched. An absent id_00c7 falls to the throw; a view of another
        // type under that id throws ClassCastException here.
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.id_00c7)) != null) {
            return new LayoutButtonPlayClickBinding((FrameLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.id_00c7)));
    }

    public static LayoutButtonPlayClickBinding inflate(LayoutInflater layoutInflater) {
        // Inflated without a parent, so the root comes back detached.
        return bind(layoutInflater.inflate(R.layout.layout_button_play_click, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
