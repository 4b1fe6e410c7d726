/*
 * Binds the medium widget preview layout. bind only checks that a child with ID
 * image_view_widget_preview exists and throws a NullPointerException naming it when it does not.
 * The binding keeps just the root, cast to LinearLayout. inflate creates the tree and passes it to
 * bind.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutWidgetPreviewMediumBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LayoutWidgetPreviewMediumBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * i holds the only required ID so the exception message can report it.
     */
    public static LayoutWidgetPreviewMediumBinding bind(View view) {
        int i = R.id.image_view_widget_preview;
        // the preview image is required but not kept as a field
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.image_view_widget_preview) != null) {
            // A non-LinearLayout root makes this cast throw ClassCastException.
            return new LayoutWidgetPreviewMediumBinding((LinearLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, leaving the tree detached for the caller to attach through
     * getRoot().
     */
    public static LayoutWidgetPreviewMediumBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.layout_widget_preview_medium, null, false));
    }
}
