/*
 * Validates the small xpanel1 widget layout and wraps its RelativeLayout root. bind checks eight
 * required children in order and throws a NullPointerException naming the first missing one. It
 * does not require id_01c3, id_01c8 or id_01cc, which the medium and large variants check. No
 * child is kept, so getRoot is the only reference the binding offers.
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

public final class LayoutWidgetXpanel1SmallBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public LayoutWidgetXpanel1SmallBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * id is updated before each lookup, so when one returns null, the throw names it and later IDs
     * are skipped. For example, if id_01cd is missing, the message names id_01cd.
     */
    public static LayoutWidgetXpanel1SmallBinding bind(View view) {
        // every child is only checked for presence; none is kept as a field
        int id = R.id.vertical;
        // The cast before each null test means a view of another type under the ID throws
        // ClassCastException rather than being reported as missing.
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.vertical) != null) {
            id = R.id.id_01c2;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.id_01c2) != null) {
                id = R.id.id_01c4;
                if ((ImageView) ViewBindings.findChildViewById(view, R.id.id_01c4) != null) {
                    id = R.id.id_01c5;
                    if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.id_01c5) != null) {
                        id = R.id.id_01cd;
                        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.id_01cd) != null) {
                            id = R.id.id_01d1;
                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.id_01d1) != null) {
                                id = R.id.id_0347;
                                if ((TextClock) ViewBindings.findChildViewById(view, R.id.id_0347) != null) {
                                    id = R.id.id_037b;
                                    if ((TextClock) ViewBindings.findChildViewById(view, R.id.id_037b) != null) {
                                        // Reached only when all eight children exist; a root that
                                        // is not a RelativeLayout makes this cast throw.
                                        return new LayoutWidgetXpanel1SmallBinding((RelativeLayout) view);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry name of the recorded ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with a null parent, so the returned tree is detached until the caller attaches
     * getRoot().
     */
    public static LayoutWidgetXpanel1SmallBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.layout_widget_xpanel1_small, null, false));
    }
}
