/*
 * Wraps the inflated small use-time widget layout: inflate builds the view tree with no parent and
 * hands it to bind, which checks that seven child ids exist under the root before it builds the
 * binding. Only the root RelativeLayout and the ilha_layout FrameLayout are kept as fields. The
 * other lookups only check that the views are present, so their results are discarded.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import fendedor.ios.widget.topwidgets.R;

public final class LayoutWidgetUseTimeSmall1Binding implements ViewBinding {
    public final RelativeLayout rootView;
    public final FrameLayout ilhaLayout;

    public LayoutWidgetUseTimeSmall1Binding(RelativeLayout rootView, FrameLayout ilhaLayout) {
        this.rootView = rootView;
        this.ilhaLayout = ilhaLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static LayoutWidgetUseTimeSmall1Binding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root view unattached, so
        // the caller must add getRoot() to a container itself.
        return bind(inflater.inflate(R.layout.layout_widget_use_time_small1, null, false));
    }

    // Every required child must be present; the first missing id is reported.
    public static LayoutWidgetUseTimeSmall1Binding bind(View view) {
        // Each id is stored before its lookup so that, when a check fails, the throw below names
        // that id; for example, if id_01d5 is found but id_01df is not, id still holds
        // R.id.id_01df at the throw.
        int id = R.id.id_01d5;
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.id_01d5)) != null) {
            id = R.id.id_01df;
            if (((ImageView) ViewBindings.findChildViewById(view, R.id.id_01df)) != null) {
                id = R.id.ilha_layout;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ilha_layout);
                if (frameLayout != null) {
                    id = R.id.id_021c;
                    if (((ListView) ViewBindings.findChildViewById(view, R.id.id_021c)) != null) {
                        id = R.id.id_0389;
                        if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.id_0389)) != null) {
                            id = R.id.id_03ca;
                            if (((TextView) ViewBindings.findChildViewById(view, R.id.id_03ca)) != null) {
                                id = R.id.id_03f3;
                                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.id_03f3)) != null) {
                                    return new LayoutWidgetUseTimeSmall1Binding((RelativeLayout) view, frameLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
