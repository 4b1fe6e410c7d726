/*
 * Binds item_screen_time_medium1. It casts the root to LinearLayout, then requires vertical_two,
 * welcomxxxxx, id_03c7 and id_03c9 in that order. It throws NullPointerException for the first
 * missing one, and no child is stored.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import fendedor.ios.widget.topwidgets.R;

public final class ItemScreenTimeMedium1Binding implements ViewBinding {

@NonNull
public final LinearLayout rootView;

public ItemScreenTimeMedium1Binding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
}

@NonNull
public static ItemScreenTimeMedium1Binding bind(@NonNull final View rootView) {
    // The cast precedes the lookups, so a root of another type throws ClassCastException before
    // any missing-view error.
    final LinearLayout layout = (LinearLayout)rootView;
    if (((ImageView)ViewBindings.findChildViewById(rootView, R.id.vertical_two)) != null) {
        // No ProgressBar is required in this layout; after the ImageView, the three remaining
        // checks are all TextView lookups.
        if (((TextView)ViewBindings.findChildViewById(rootView, R.id.welcomxxxxx)) != null) {
            if (((TextView)ViewBindings.findChildViewById(rootView, R.id.id_03c7)) != null) {
                if (((TextView)ViewBindings.findChildViewById(rootView, R.id.id_03c9)) != null) {
                    // All four are present; the binding keeps just rootView.
                    return new ItemScreenTimeMedium1Binding(layout);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.id_03c9)));
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.id_03c7)));
            }
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.welcomxxxxx)));
        }
    }
    else {
        // A missing vertical_two ends bind() before the text views are looked up. The message is
        // "Missing required view with ID: " plus that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vertical_two)));
    }
}

@NonNull
public static ItemScreenTimeMedium1Binding inflate(@NonNull final LayoutInflater layoutInflater) {
    return bind(layoutInflater.inflate(R.layout.item_screen_time_medium1, null, false));
}

@NonNull
@Override
public final View getRoot() {
    return this.rootView;
}
}
