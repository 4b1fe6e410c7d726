/*
 * Binds item_radio_in_black after checking for an AppCompatImageView id_01d8 and a TextView
 * id_03a9; only the root ConstraintLayout is stored.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import fendedor.ios.widget.topwidgets.R;

public final class ItemRadioInBlackBinding implements ViewBinding {

@NonNull
public final ConstraintLayout rootView;

public ItemRadioInBlackBinding(@NonNull final ConstraintLayout rootView) {
    this.rootView = rootView;
}

@NonNull
public static ItemRadioInBlackBinding bind(@NonNull final View rootView) {
    if (((AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.id_01d8)) != null) {
        // The root is cast after the image check but before the text check. A wrongly typed root
        // therefore fails with ClassCastException even when id_03a9 is also missing.
        final ConstraintLayout layout = (ConstraintLayout)rootView;
        final TextView textView = (TextView)ViewBindings.findChildViewById(rootView, R.id.id_03a9);
        if (textView != null) {
            return new ItemRadioInBlackBinding(layout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.id_03a9)));
    }
    else {
        // Reached when id_01d8 is absent; id_03a9 is never looked up in that case.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.id_01d8)));
    }
}

@NonNull
public static ItemRadioInBlackBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    return bind(layoutInflater.inflate(R.layout.item_radio_in_black, null, false));
}

@NonNull
@Override
public final View getRoot() {
    return this.rootView;
}
}
