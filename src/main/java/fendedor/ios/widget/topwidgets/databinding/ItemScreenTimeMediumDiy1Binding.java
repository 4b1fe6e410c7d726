/*
 * Binds item_screen_time_medium_diy1 on a RelativeLayout root. It checks vertical_two, id_02b1,
 * welcomxxxxx and id_03c7 in that order and throws NullPointerException naming the first missing
 * one. Only the root is kept.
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

public final class ItemScreenTimeMediumDiy1Binding implements ViewBinding {

@NonNull
public final RelativeLayout rootView;

public ItemScreenTimeMediumDiy1Binding(@NonNull final RelativeLayout rootView) {
    this.rootView = rootView;
}

@NonNull
public static ItemScreenTimeMediumDiy1Binding bind(@NonNull final View rootView) {
    // The cast comes first, so a root that is not a RelativeLayout throws ClassCastException
    // before any child is looked up.
    final RelativeLayout layout = (RelativeLayout)rootView;
    if (((ImageView)ViewBindings.findChildViewById(rootView, R.id.vertical_two)) != null) {
        if (((ProgressBar)ViewBindings.findChildViewById(rootView, R.id.id_02b1)) != null) {
            // Reached only after the ImageView and ProgressBar checks pass; the TextView casts
            // throw ClassCastException on a view of another type.
            if (((TextView)ViewBindings.findChildViewById(rootView, R.id.welcomxxxxx)) != null) {
                if (((TextView)ViewBindings.findChildViewById(rootView, R.id.id_03c7)) != null) {
                    // All four children were found; none of them is stored in the binding.
                    return new ItemScreenTimeMediumDiy1Binding(layout);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.id_03c7)));
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.welcomxxxxx)));
            }
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.id_02b1)));
        }
    }
    else {
        // The first missing ID in the order ends bind(). If vertical_two is absent, nothing else
        // is looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vertical_two)));
    }
}

@NonNull
public static ItemScreenTimeMediumDiy1Binding inflate(@NonNull final LayoutInflater layoutInflater) {
    // Inflates unattached with a null parent before binding.
    return bind(layoutInflater.inflate(R.layout.item_screen_time_medium_diy1, null, false));
}

@NonNull
@Override
public final View getRoot() {
    return this.rootView;
}
}
