/*
 * Binding for the small_diy1 use-time layout: inflate produces an unattached view tree and passes
 * it to bind, which walks six required child ids in a fixed order and only then wraps the root.
 * Just the RelativeLayout root is kept; the children are looked up but not stored.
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

public final class LayoutWidgetUseTimeSmallDiy1Binding implements ViewBinding {
    public final RelativeLayout rootView;

    public LayoutWidgetUseTimeSmallDiy1Binding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static LayoutWidgetUseTimeSmallDiy1Binding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_widget_use_time_small_diy1, null, false));
    }

    // Every required child must be present; the first missing id is reported.
    public static LayoutWidgetUseTimeSmallDiy1Binding bind(View view) {
        int id = R.id.id_01d5;
        // Each cast also checks the type: a view with this id that is not an ImageView raises
        // ClassCastException rather than the missing-view error.
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.id_01d5)) != null) {
            id = R.id.id_01db;
            if (((ImageView) ViewBindings.findChildViewById(view, R.id.id_01db)) != null) {
                id = R.id.id_01f4;
                if (((ImageView) ViewBindings.findChildViewById(view, R.id.id_01f4)) != null) {
                    id = R.id.id_021c;
                    if (((ListView) ViewBindings.findChildViewById(view, R.id.id_021c)) != null) {
                        id = R.id.id_03ca;
                        if (((TextView) ViewBindings.findChildViewById(view, R.id.id_03ca)) != null) {
                            // Reaching here means five lookups succeeded; if only id_03f3 is
                            // missing, id equals R.id.id_03f3 and the message names it.
                            id = R.id.id_03f3;
                            if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.id_03f3)) != null) {
                                return new LayoutWidgetUseTimeSmallDiy1Binding((RelativeLayout) view);
                            }
                        }
                    }
                }
            }
        }
        // Any failed check ends here, and getResourceName turns the numeric id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
