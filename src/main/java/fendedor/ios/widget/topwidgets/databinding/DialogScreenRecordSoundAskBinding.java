/*
 * Binds the dialog_screen_record_sound_ask layout. bind() checks six child views in a fixed order
 * and fails on the first one missing. The binding keeps the root ConstraintLayout plus the
 * first_view and second_view children as fields. The RecyclerView and the three AppCompatTextView
 * children are checked but not stored.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import fendedor.ios.widget.topwidgets.R;

public final class DialogScreenRecordSoundAskBinding implements ViewBinding {

@NonNull
public final ConstraintLayout rootView;

@NonNull
public final View firstView;

@NonNull
public final View secondView;

/**
 * Takes views as given, with no checks of its own; bind() is the path that validates them first.
 */
public DialogScreenRecordSoundAskBinding(@NonNull final ConstraintLayout rootView, @NonNull final View firstView, @NonNull final View secondView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
}

@NonNull
public static DialogScreenRecordSoundAskBinding bind(@NonNull final View rootView) {
    // Order of checks: first_view, second_view, id_02f7, widget_layout, id_03ba, id_03cd. When
    // several are missing, only the first in this order is reported.
    final View firstView = ViewBindings.findChildViewById(rootView, R.id.first_view);
    if (firstView != null) {
        final View secondView = ViewBindings.findChildViewById(rootView, R.id.second_view);
        if (secondView != null) {
            // These casts also make bind() throw ClassCastException when the view found under that
            // ID has a different type.
            if (((RecyclerView)ViewBindings.findChildViewById(rootView, R.id.id_02f7)) != null) {
                if (((AppCompatTextView)ViewBindings.findChildViewById(rootView, R.id.widget_layout)) != null) {
                    if (((AppCompatTextView)ViewBindings.findChildViewById(rootView, R.id.id_03ba)) != null) {
                        if (((AppCompatTextView)ViewBindings.findChildViewById(rootView, R.id.id_03cd)) != null) {
                            // The root is cast to ConstraintLayout only after every child check
                            // has passed.
                            return new DialogScreenRecordSoundAskBinding((ConstraintLayout)rootView, firstView, secondView);
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.id_03cd)));
                    }
                    else {
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.id_03ba)));
                    }
                }
                else {
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.widget_layout)));
                }
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.id_02f7)));
            }
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.second_view)));
        }
    }
    else {
        // Every failure branch throws NullPointerException whose message is "Missing required view
        // with ID: " followed by the resource name of the missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.first_view)));
    }
}

@NonNull
public static DialogScreenRecordSoundAskBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    return bind(layoutInflater.inflate(R.layout.dialog_screen_record_sound_ask, null, false));
}

@NonNull
@Override
public final View getRoot() {
    return this.rootView;
}
}
