/*
 * Wraps the LinearLayout root of ad_native_banner_root after confirming it contains
 * R.id.vk_native_banner_logo_title; only the root is stored.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import fendedor.ios.widget.topwidgets.R;

public final class AdNativeBannerRootBinding implements ViewBinding {

@NonNull
public final LinearLayout rootView;

public AdNativeBannerRootBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
}

@NonNull
public static AdNativeBannerRootBinding bind(@NonNull final View rootView) {
    // The child is looked up only to confirm it exists. When it is absent, the message is "Missing
    // required view with ID: " followed by the ID's resource name from getResourceName.
    if (((LinearLayout)ViewBindings.findChildViewById(rootView, R.id.vk_native_banner_logo_title)) != null) {
        return new AdNativeBannerRootBinding((LinearLayout)rootView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vk_native_banner_logo_title)));
}

@NonNull
public static AdNativeBannerRootBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    return bind(layoutInflater.inflate(R.layout.ad_native_banner_root, null, false));
}

@NonNull
@Override
public final View getRoot() {
    return this.rootView;
}
}
