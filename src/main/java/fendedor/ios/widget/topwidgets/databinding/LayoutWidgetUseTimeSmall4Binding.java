/*
 * Binding for the small4 use-time layout: inflate creates the tree without a parent, and bind
 * confirms that four children (id_01d5, id_021c, id_03ca, id_03f3) exist before it wraps the root
 * RelativeLayout, which is the only view kept.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetUseTimeSmall4Binding implements ViewBinding {
    public final RelativeLayout rootView;

    public LayoutWidgetUseTimeSmall4Binding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static LayoutWidgetUseTimeSmall4Binding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_widget_use_time_small4, null, false));
    }

    // Every required child must be present; the first missing id is reported.
    public static LayoutWidgetUseTimeSmall4Binding bind(View view) {
        // The id variable tracks the check in progress, so if id_021c is absent after id_01d5
        // passed, the exception message names id_021c.
        int id = R.id.id_01d5;
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.id_01d5)) != null) {
            id = R.id.id_021c;
            if (((ListView) ViewBindings.findChildViewById(view, R.id.id_021c)) != null) {
                id = R.id.id_03ca;
                if (((TextView) ViewBindings.findChildViewById(view, R.id.id_03ca)) != null) {
                    id = R.id.id_03f3;
                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.id_03f3)) != null) {
                        // The root cast fails with ClassCastException if the view passed to bind
                        // is not a RelativeLayout, even after every child check passes.
                        return new LayoutWidgetUseTimeSmall4Binding((RelativeLayout) view);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
