/*
 * Binds the small widget preview layout. bind requires a child with ID image_view_widget_preview
 * and throws a NullPointerException naming that ID if it is absent. The binding keeps only the
 * root, cast to LinearLayout. inflate builds the tree and sends it through bind.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutWidgetPreviewSmallBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LayoutWidgetPreviewSmallBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * i records the required ID before the lookup so the throw can name it.
     */
    public static LayoutWidgetPreviewSmallBinding bind(View view) {
        int i = R.id.image_view_widget_preview;
        // the preview image is required but not kept as a field
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.image_view_widget_preview) != null) {
            // The cast fails with ClassCastException if the layout root is not a LinearLayout.
            return new LayoutWidgetPreviewSmallBinding((LinearLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The inflated tree has no parent; the caller must attach getRoot().
     */
    public static LayoutWidgetPreviewSmallBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.layout_widget_preview_small, null, false));
    }
}
