/*
 * Validates the medium xpanel1 widget layout and wraps its RelativeLayout root. bind checks the
 * same eleven children, in the same order and with the same types, as the large variant. On the
 * first miss it throws a NullPointerException naming that ID. No child is stored, so the binding
 * exposes only the root through getRoot.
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

public final class LayoutWidgetXpanel1MediumBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public LayoutWidgetXpanel1MediumBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * id tracks the ID currently being searched, so the throw names the first missing child. For
     * example, if id_01c5 is absent, the message names id_01c5 and the remaining IDs are not
     * checked.
     */
    public static LayoutWidgetXpanel1MediumBinding bind(View view) {
        // every child is only checked for presence; none is kept as a field
        int id = R.id.vertical;
        // Each lookup result is cast before the null test, so a wrong view type under an ID throws
        // ClassCastException instead of being reported as missing.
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
                                                    // Only reached after all eleven checks passed; the
                                                    // cast fails with ClassCastException if the root is
                                                    // not a RelativeLayout.
                                                    return new LayoutWidgetXpanel1MediumBinding((RelativeLayout) view);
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
        // The message carries the full resource name of the recorded ID, resolved through the
        // view's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates without a parent; the caller attaches getRoot() where the widget is shown.
     */
    public static LayoutWidgetXpanel1MediumBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.layout_widget_xpanel1_medium, null, false));
    }
}
