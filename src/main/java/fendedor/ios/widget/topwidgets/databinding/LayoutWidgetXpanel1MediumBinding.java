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

/**
 * Exposes only the RelativeLayout root. It checks the same eleven children as the large variant,
 * in the same order.
 */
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
     * Any absent child makes bind throw. A child whose type differs from its cast throws
     * ClassCastException rather than being treated as absent.
     */
    public static LayoutWidgetXpanel1MediumBinding bind(View view) {
        // every child is only checked for presence; none is kept as a field
        int id = R.id.vertical;
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.vertical) != null) {
            id = 2131362242;
            if ((ImageView) ViewBindings.findChildViewById(view, 2131362242) != null) {
                id = 2131362243;
                if ((ImageView) ViewBindings.findChildViewById(view, 2131362243) != null) {
                    id = 2131362244;
                    if ((ImageView) ViewBindings.findChildViewById(view, 2131362244) != null) {
                        id = 2131362245;
                        if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362245) != null) {
                            id = 2131362248;
                            if ((ImageView) ViewBindings.findChildViewById(view, 2131362248) != null) {
                                id = 2131362252;
                                if ((ImageView) ViewBindings.findChildViewById(view, 2131362252) != null) {
                                    id = 2131362253;
                                    if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362253) != null) {
                                        id = 2131362257;
                                        if ((ImageView) ViewBindings.findChildViewById(view, 2131362257) != null) {
                                            id = 2131362631;
                                            if ((TextClock) ViewBindings.findChildViewById(view, 2131362631) != null) {
                                                id = 2131362683;
                                                if ((TextClock) ViewBindings.findChildViewById(view, 2131362683) != null) {
                                                    // The given view must itself be a RelativeLayout or
                                                    // this cast fails.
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
        // The message names the first missing child via the resource name of the saved id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * No parent and not attached, so the caller owns placing the root.
     */
    public static LayoutWidgetXpanel1MediumBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.layout_widget_xpanel1_medium, null, false));
    }
}
