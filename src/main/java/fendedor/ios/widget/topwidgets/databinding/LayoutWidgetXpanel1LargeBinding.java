/*
 * Validates the large xpanel1 widget layout and wraps its RelativeLayout root. bind checks eleven
 * required children in a fixed order, nine of them with the same IDs as the small variant's checks
 * and two more. On the first miss it throws a NullPointerException naming that ID. Because no
 * child is stored, getRoot is the only access the binding gives, and callers must find children
 * themselves.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutWidgetXpanel1LargeBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public LayoutWidgetXpanel1LargeBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * id is set to each ID before its lookup, so a null result ends the chain and the throw
     * reports that ID. For example, if vertical and id_01c2 exist but id_01c3 does not, the
     * message names id_01c3 and nothing after it is searched.
     */
    public static LayoutWidgetXpanel1LargeBinding bind(View view) {
        // every child is only checked for presence; none is kept as a field
        int id = R.id.vertical;
        // Each result is cast to the expected type before the null test, so a child of another
        // type under the ID throws ClassCastException rather than counting as missing.
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.vertical) != null) {
            id = R.id.id_01c2;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.id_01c2) != null) {
                id = R.id.id_01c3;
                if ((ImageView) ViewBindings.findChildViewById(view, R.id.id_01c3) != null) {
                    id = R.id.id_01c4;
                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.id_01c4) != null) {
                        id = R.id.id_01c5;
                        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.id_01c5) != null) {
                            id = R.id.id_01c8;
                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.id_01c8) != null) {
                                id = R.id.id_01cc;
                                if ((ImageView) ViewBindings.findChildViewById(view, R.id.id_01cc) != null) {
                                    id = R.id.id_01cd;
                                    if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.id_01cd) != null) {
                                        id = R.id.id_01d1;
                                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.id_01d1) != null) {
                                            id = R.id.id_0347;
                                            if ((TextClock) ViewBindings.findChildViewById(view, R.id.id_0347) != null) {
                                                id = R.id.id_037b;
                                                if ((TextClock) ViewBindings.findChildViewById(view, R.id.id_037b) != null) {
                                                    // Reached only when all eleven children were found;
                                                    // a non-RelativeLayout root makes this cast throw
                                                    // ClassCastException.
                                                    return new LayoutWidgetXpanel1LargeBinding((RelativeLayout) view);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves the recorded ID to its package:type/entry name through the
        // view's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with a null parent, so the tree is detached until the caller attaches getRoot().
     */
    public static LayoutWidgetXpanel1LargeBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.layout_widget_xpanel1_large, null, false));
    }
}
