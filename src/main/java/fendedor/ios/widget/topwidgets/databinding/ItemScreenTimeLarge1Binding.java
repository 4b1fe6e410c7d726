/*
 * Binds item_screen_time_large1, whose LinearLayout root must contain nine child views. bind()
 * checks them one by one and throws on the first missing. It keeps only the root and the
 * progress_frame FrameLayout.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import fendedor.ios.widget.topwidgets.R;

public final class ItemScreenTimeLarge1Binding implements ViewBinding {

/**
 * Root of the inflated tree, returned by getRoot().
 */
@NonNull
public final LinearLayout rootView;

/**
 * The one child kept as a field, so code holding the binding can reach progress_frame without
 * another lookup.
 */
@NonNull
public final FrameLayout progressFrame;

public ItemScreenTimeLarge1Binding(@NonNull final LinearLayout rootView, @NonNull final FrameLayout progressFrame) {
    this.rootView = rootView;
    this.progressFrame = progressFrame;
}

@NonNull
public static ItemScreenTimeLarge1Binding bind(@NonNull final View rootView) {
    // Check order: id_00f8, id_0121, vertical_two, id_0267, id_02b1, progress_frame, welcomxxxxx,
    // id_03c7, id_03c9. A later missing view is reported only if every earlier one was found.
    if (((LinearLayout)ViewBindings.findChildViewById(rootView, R.id.id_00f8)) != null) {
        if (((ImageView)ViewBindings.findChildViewById(rootView, R.id.id_0121)) != null) {
            // The root is cast here, after two child checks. A root of another type with id_00f8
            // or id_0121 missing still gets the NullPointerException, not a ClassCastException.
            final LinearLayout layout = (LinearLayout)rootView;
            if (((ImageView)ViewBindings.findChildViewById(rootView, R.id.vertical_two)) != null) {
                if (((LinearLayout)ViewBindings.findChildViewById(rootView, R.id.id_0267)) != null) {
                    if (((ProgressBar)ViewBindings.findChildViewById(rootView, R.id.id_02b1)) != null) {
                        // Unlike the other lookups, this result is kept for the constructor. Each
                        // cast, this one included, throws ClassCastException if the found view has
                        // another type.
                        final FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.progress_frame);
                        if (frameLayout != null) {
                            if (((TextView)ViewBindings.findChildViewById(rootView, R.id.welcomxxxxx)) != null) {
                                if (((TextView)ViewBindings.findChildViewById(rootView, R.id.id_03c7)) != null) {
                                    if (((TextView)ViewBindings.findChildViewById(rootView, R.id.id_03c9)) != null) {
                                        // Reached only when all nine children are present.
                                        return new ItemScreenTimeLarge1Binding(layout, frameLayout);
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
                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progress_frame)));
                        }
                    }
                    else {
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.id_02b1)));
                    }
                }
                else {
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.id_0267)));
                }
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vertical_two)));
            }
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.id_0121)));
        }
    }
    else {
        // Every failure throws NullPointerException with "Missing required view with ID: " plus
        // the missing ID's resource name. For example, a layout lacking id_00f8 fails here without
        // any further lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.id_00f8)));
    }
}

@NonNull
public static ItemScreenTimeLarge1Binding inflate(@NonNull final LayoutInflater layoutInflater) {
    // Inflates unattached with no parent, then validates through bind(). A layout edit that drops
    // any of the nine IDs makes this call throw.
    return bind(layoutInflater.inflate(R.layout.item_screen_time_large1, null, false));
}

@NonNull
@Override
public final View getRoot() {
    return this.rootView;
}
}
