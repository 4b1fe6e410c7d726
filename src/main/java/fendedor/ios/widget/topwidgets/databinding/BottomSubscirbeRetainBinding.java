/*
 * Wraps the view tree of the bottom_subscirbe_retain layout in a binding that keeps only the root
 * ConstraintLayout. Before building it, the code checks that nine child ids are present. inflate
 * creates a detached tree and passes it to bind, and callers may also call bind on a view they
 * already have, so both entry points go through the same presence checks.
 */
package fendedor.ios.widget.topwidgets.databinding;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;

public final class BottomSubscirbeRetainBinding implements ViewBinding {
    /**
     * The only view the binding keeps, so any child must be found again by id under this root.
     */
    public final ConstraintLayout rootView;

    public BottomSubscirbeRetainBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static BottomSubscirbeRetainBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the tree comes back detached and without
        // container layout params, so the caller must add getRoot() to a parent itself.
        return bind(inflater.inflate(R.layout.bottom_subscirbe_retain, null, false));
    }

    public static BottomSubscirbeRetainBinding bind(View rootView) {
        // id is updated just before each lookup, so when one returns null and control falls out of
        // the nest, the exception names the first missing view. For example, if cl_c and
        // cl_l_close exist but cl_r_unlock does not, the message names cl_r_unlock and the
        // remaining ids are never looked up.
        int id = R.id.cl_c;
        LinearLayout cl_c = ViewBindings.findChildViewById(rootView, R.id.cl_c);
        if (cl_c != null) {
            id = R.id.cl_l_close;
            Button cl_l_close = ViewBindings.findChildViewById(rootView, R.id.cl_l_close);
            if (cl_l_close != null) {
                id = R.id.cl_r_unlock;
                ConstraintLayout cl_r_unlock = ViewBindings.findChildViewById(rootView, R.id.cl_r_unlock);
                if (cl_r_unlock != null) {
                    id = R.id.cl_textadapt;
                    GridLayout cl_textadapt = ViewBindings.findChildViewById(rootView, R.id.cl_textadapt);
                    if (cl_textadapt != null) {
                        id = R.id.gv_arrows;
                        AppCompatImageView gv_arrows = ViewBindings.findChildViewById(rootView, R.id.gv_arrows);
                        if (gv_arrows != null) {
                            id = R.id.tv_btntitle;
                            AppCompatTextView tv_btntitle = ViewBindings.findChildViewById(rootView, R.id.tv_btntitle);
                            if (tv_btntitle != null) {
                                id = R.id.tv_subtitle_big;
                                AppCompatTextView tv_subtitle_big = ViewBindings.findChildViewById(rootView, R.id.tv_subtitle_big);
                                if (tv_subtitle_big != null) {
                                    id = R.id.tv_subtitle_small;
                                    AppCompatTextView tv_subtitle_small = ViewBindings.findChildViewById(rootView, R.id.tv_subtitle_small);
                                    if (tv_subtitle_small != null) {
                                        id = R.id.tv_title_big;
                                        AppCompatTextView tv_title_big = ViewBindings.findChildViewById(rootView, R.id.tv_title_big);
                                        if (tv_title_big != null) {
                                            // The children found above are not stored. The cast
                                            // throws ClassCastException if the root is not a
                                            // ConstraintLayout.
                                            return new BottomSubscirbeRetainBinding((ConstraintLayout) rootView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name, which keeps
        // the crash message readable.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
