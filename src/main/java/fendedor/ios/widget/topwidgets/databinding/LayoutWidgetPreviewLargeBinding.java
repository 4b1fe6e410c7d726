/*
 * Binds the large widget preview layout. bind requires a child with ID image_view_widget_preview
 * and otherwise throws a NullPointerException naming it. On success it keeps only the root, cast
 * to LinearLayout. inflate builds the layout and routes it through bind.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutWidgetPreviewLargeBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LayoutWidgetPreviewLargeBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The single ID is stored in i before the check, so the throw can name it.
     */
    public static LayoutWidgetPreviewLargeBinding bind(View view) {
        int i = R.id.image_view_widget_preview;
        // the preview image is required but not kept as a field
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.image_view_widget_preview) != null) {
            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new LayoutWidgetPreviewLargeBinding((LinearLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates detached, with a null parent, so the caller must attach getRoot().
     */
    public static LayoutWidgetPreviewLargeBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.layout_widget_preview_large, null, false));
    }
}
