package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class AdNativeBannerRootBinding implements ViewBinding {

@NonNull
public final LinearLayout rootView;

public AdNativeBannerRootBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
}

@NonNull
public static AdNativeBannerRootBinding bind(@NonNull final View rootView) {
    // The child is only checked for presence and is not kept. If it is missing, the error names
    // its resource ID. A child with this ID that is not a LinearLayout throws ClassCastException
    // instead.
    if (((LinearLayout)ViewBindings.findChildViewById(rootView, 2131361887)) != null) {
        return new AdNativeBannerRootBinding((LinearLayout)rootView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131361887)));
}

@NonNull
public static AdNativeBannerRootBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    return bind(layoutInflater.inflate(2131558437, null, false));
}

@NonNull
@Override
public final View getRoot() {
    return this.rootView;
}
}
