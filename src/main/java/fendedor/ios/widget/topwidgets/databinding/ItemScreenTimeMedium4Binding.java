/*
 * Binds item_screen_time_medium4 on a LinearLayout root. It requires vertical_two, id_02b1,
 * id_02b3 and id_03c7 in that order, the same set the large4 binding checks. The first one missing
 * raises NullPointerException, and only the root is stored.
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

public final class ItemScreenTimeMedium4Binding implements ViewBinding {

@NonNull
public final LinearLayout rootView;

public ItemScreenTimeMedium4Binding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
}

@NonNull
public static ItemScreenTimeMedium4Binding bind(@NonNull final View rootView) {
    // The root is cast before any child lookup, so a wrong root type fails with ClassCastException
    // first.
    final LinearLayout layout = (LinearLayout)rootView;
    if (((ImageView)ViewBindings.findChildViewById(rootView, R.id.vertical_two)) != null) {
        if (((ProgressBar)ViewBindings.findChildViewById(rootView, R.id.id_02b1)) != null) {
            // The second of two ProgressBar checks; a view under id_02b3 that is not a ProgressBar
            // makes the cast throw ClassCastException.
            if (((ProgressBar)ViewBindings.findChildViewById(rootView, R.id.id_02b3)) != null) {
                if (((TextView)ViewBindings.findChildViewById(rootView, R.id.id_03c7)) != null) {
                    return new ItemScreenTimeMedium4Binding(layout);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.id_03c7)));
            }
            else {
                // Reached with vertical_two and id_02b1 present but id_02b3 absent; id_03c7 is not
                // checked in that case.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.id_02b3)));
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
public static ItemScreenTimeMedium4Binding inflate(@NonNull final LayoutInflater layoutInflater) {
    // Inflates with no parent and no attachment, then validates through bind().
    return bind(layoutInflater.inflate(R.layout.item_screen_time_medium4, null, false));
}

@NonNull
@Override
public final View getRoot() {
    return this.rootView;
}
}
