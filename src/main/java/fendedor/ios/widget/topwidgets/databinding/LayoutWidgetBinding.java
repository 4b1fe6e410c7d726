/*
 * Wraps layout_widget, whose root is an ImageView and the only view held. inflate creates it
 * without a parent, and bind null-checks and casts it.
 */
package fendedor.ios.widget.topwidgets.databinding;

import fendedor.ios.widget.topwidgets.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class LayoutWidgetBinding implements ViewBinding {
    public final ImageView rootView;

    public LayoutWidgetBinding(ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static LayoutWidgetBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_widget, null, false));
    }

    public static LayoutWidgetBinding bind(View rootView) {
        // A null root throws with message rootView, and any view that is not an ImageView fails
        // the cast.
        if (rootView != null) {
            return new LayoutWidgetBinding((ImageView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
