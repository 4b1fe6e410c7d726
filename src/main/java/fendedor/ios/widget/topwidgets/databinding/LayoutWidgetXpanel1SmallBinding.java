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
 * Exposes only the RelativeLayout root. Eight children are required and none is kept.
 */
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
     * Checks eight children, not eleven. Three ids required by the medium and large variants are
     * not looked up here, so their absence does not stop this bind.
     */
    public static LayoutWidgetXpanel1SmallBinding bind(View view) {
        // every child is only checked for presence; none is kept as a field
        int id = R.id.vertical;
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.vertical) != null) {
            id = 2131362242;
            if ((ImageView) ViewBindings.findChildViewById(view, 2131362242) != null) {
                id = 2131362244;
                if ((ImageView) ViewBindings.findChildViewById(view, 2131362244) != null) {
                    id = 2131362245;
                    if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362245) != null) {
                        id = 2131362253;
                        if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362253) != null) {
                            id = 2131362257;
                            if ((ImageView) ViewBindings.findChildViewById(view, 2131362257) != null) {
                                id = 2131362631;
                                if ((TextClock) ViewBindings.findChildViewById(view, 2131362631) != null) {
                                    id = 2131362683;
                                    if ((TextClock) ViewBindings.findChildViewById(view, 2131362683) != null) {
                                        // The root must be a RelativeLayout or this cast throws.
                                        return new LayoutWidgetXpanel1SmallBinding((RelativeLayout) view);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports only the first missing child, by resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutWidgetXpanel1SmallBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.layout_widget_xpanel1_small, null, false));
    }
}
