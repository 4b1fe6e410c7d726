/*
 * Binding for the weatherclock1_l layout: inflate builds the tree without a parent, and bind
 * requires one ImageView (id_01d5) and two TextClock children (xx8, id_0371) before it wraps the
 * root RelativeLayout, the only view kept.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetWeatherclock1LBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public LayoutWidgetWeatherclock1LBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static LayoutWidgetWeatherclock1LBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_widget_weatherclock1_l, null, false));
    }

    // Every required child must be present; the first missing id is reported.
    public static LayoutWidgetWeatherclock1LBinding bind(View view) {
        // Checks stop at the first failure; if xx8 is missing, id holds R.id.xx8 and id_0371 is
        // never looked up.
        int id = R.id.id_01d5;
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.id_01d5)) != null) {
            id = R.id.xx8;
            if (((TextClock) ViewBindings.findChildViewById(view, R.id.xx8)) != null) {
                id = R.id.id_0371;
                if (((TextClock) ViewBindings.findChildViewById(view, R.id.id_0371)) != null) {
                    // Reached only when all three lookups returned non-null views of the cast
                    // types, and the root is then cast to RelativeLayout.
                    return new LayoutWidgetWeatherclock1LBinding((RelativeLayout) view);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
