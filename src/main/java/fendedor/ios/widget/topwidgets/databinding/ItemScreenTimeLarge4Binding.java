/*
 * Binds item_screen_time_large4. The root is cast to LinearLayout first, then four children are
 * checked in order: vertical_two, id_02b1, id_02b3, id_03c7. The first one missing raises
 * NullPointerException, and only the root is stored.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import fendedor.ios.widget.topwidgets.R;

public final class ItemScreenTimeLarge4Binding implements ViewBinding {

@NonNull
public final LinearLayout rootView;

public ItemScreenTimeLarge4Binding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
}

@NonNull
public static ItemScreenTimeLarge4Binding bind(@NonNull final View rootView) {
    // Casting before any lookup means a root of the wrong type fails with ClassCastException ahead
    // of any missing-view error.
    final LinearLayout layout = (LinearLayout)rootView;
    if (((ImageView)ViewBindings.findChildViewById(rootView, R.id.vertical_two)) != null) {
        if (((ProgressBar)ViewBindings.findChildViewById(rootView, R.id.id_02b1)) != null) {
            // Second ProgressBar check, after id_02b1. Like every cast here, it throws
            // ClassCastException if the view with that ID is of another type.
            if (((ProgressBar)ViewBindings.findChildViewById(rootView, R.id.id_02b3)) != null) {
                if (((TextView)ViewBindings.findChildViewById(rootView, R.id.id_03c7)) != null) {
                    return new ItemScreenTimeLarge4Binding(layout);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.id_03c7)));
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.id_02b3)));
            }
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.id_02b1)));
        }
    }
    else {
        // A missing vertical_two stops the checks here, so none of the later IDs is looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vertical_two)));
    }
}

@NonNull
public static ItemScreenTimeLarge4Binding inflate(@NonNull final LayoutInflater layoutInflater) {
    // Inflates without a parent and without attaching, then runs the checks in bind().
    return bind(layoutInflater.inflate(R.layout.item_screen_time_large4, null, false));
}

@NonNull
@Override
public final View getRoot() {
    return this.rootView;
}
}
