/*
 * Binding for the weatherclock3_m layout: bind requires three ImageView children (id_01d5,
 * id_0214, id_0215) and two TextClock children (xx8, id_0371) in that order, and wraps the root
 * RelativeLayout only if every one is found. inflate supplies a tree inflated without a parent,
 * and only the root is kept.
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

public final class LayoutWidgetWeatherclock3MBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public LayoutWidgetWeatherclock3MBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static LayoutWidgetWeatherclock3MBinding inflate(LayoutInflater inflater) {
        // Because the view is inflated with no parent, the root's layout parameters are not
        // applied until a caller adds the view to a container.
        return bind(inflater.inflate(R.layout.layout_widget_weatherclock3_m, null, false));
    }

    // Every required child must be present; the first missing id is reported.
    public static LayoutWidgetWeatherclock3MBinding bind(View view) {
        int id = R.id.id_01d5;
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.id_01d5)) != null) {
            id = R.id.id_0214;
            if (((ImageView) ViewBindings.findChildViewById(view, R.id.id_0214)) != null) {
                // id_0214 and id_0215 are checked as separate ImageView children, and both must
                // exist for binding to go on.
                id = R.id.id_0215;
                if (((ImageView) ViewBindings.findChildViewById(view, R.id.id_0215)) != null) {
                    id = R.id.xx8;
                    if (((TextClock) ViewBindings.findChildViewById(view, R.id.xx8)) != null) {
                        id = R.id.id_0371;
                        if (((TextClock) ViewBindings.findChildViewById(view, R.id.id_0371)) != null) {
                            return new LayoutWidgetWeatherclock3MBinding((RelativeLayout) view);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
