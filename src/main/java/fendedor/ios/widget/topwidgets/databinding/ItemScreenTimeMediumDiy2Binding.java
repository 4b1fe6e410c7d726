/*
 * Binds item_screen_time_medium_diy2. The root must be a RelativeLayout holding vertical_two,
 * id_02b1, welcomxxxxx and id_03c7, checked in that order. The first absent one raises
 * NullPointerException with its resource name, and only the root is stored.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import fendedor.ios.widget.topwidgets.R;

public final class ItemScreenTimeMediumDiy2Binding implements ViewBinding {

@NonNull
public final RelativeLayout rootView;

public ItemScreenTimeMediumDiy2Binding(@NonNull final RelativeLayout rootView) {
    this.rootView = rootView;
}

@NonNull
public static ItemScreenTimeMediumDiy2Binding bind(@NonNull final View rootView) {
    // The root cast precedes the lookups, so a wrong root type surfaces as ClassCastException
    // ahead of any missing-view error.
    final RelativeLayout layout = (RelativeLayout)rootView;
    if (((ImageView)ViewBindings.findChildViewById(rootView, R.id.vertical_two)) != null) {
        // A view under id_02b1 that is not a ProgressBar makes this cast throw ClassCastException
        // rather than fail the null check.
        if (((ProgressBar)ViewBindings.findChildViewById(rootView, R.id.id_02b1)) != null) {
            if (((TextView)ViewBindings.findChildViewById(rootView, R.id.welcomxxxxx)) != null) {
                if (((TextView)ViewBindings.findChildViewById(rootView, R.id.id_03c7)) != null) {
                    return new ItemScreenTimeMediumDiy2Binding(layout);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.id_03c7)));
            }
            else {
                // Reached when welcomxxxxx is missing after the first two checks passed; id_03c7
                // is then skipped.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.welcomxxxxx)));
            }
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.id_02b1)));
        }
    }
    else {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vertical_two)));
    }
}

@NonNull
public static ItemScreenTimeMediumDiy2Binding inflate(@NonNull final LayoutInflater layoutInflater) {
    // Inflates with no parent and attachToRoot false, so the root comes back unattached, then runs
    // bind().
    return bind(layoutInflater.inflate(R.layout.item_screen_time_medium_diy2, null, false));
}

@NonNull
@Override
public final View getRoot() {
    return this.rootView;
}
}
