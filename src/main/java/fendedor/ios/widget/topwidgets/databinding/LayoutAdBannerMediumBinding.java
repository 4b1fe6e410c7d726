/*
 * Wraps an inflated medium ad-banner layout whose root is a RelativeLayout, after confirming that
 * ten child views exist by ID. inflate builds the view tree detached from any parent and hands it
 * to bind, which either returns a binding holding only the root or throws; getRoot returns that
 * same root.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import fendedor.ios.widget.topwidgets.R;

/**
 * Keeps no references to the child views it checks, so callers that need them must look them up
 * from the root.
 */
public final class LayoutAdBannerMediumBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public LayoutAdBannerMediumBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    // Verifies that every required child view is present before wrapping the root.
    public static LayoutAdBannerMediumBinding bind(View view) {
        // id always names the view about to be checked, so when a lookup fails it holds the first
        // missing ID in this order: ad_call_to_action, ad_icon, ad_info, ad_notification_view,
        // ad_remove_img, ad_remove_view, ad_view, cl_ad_root, primary_view, rl_ad_placeholder.
        int id = R.id.ad_call_to_action;
        if ((Button) ViewBindings.findChildViewById(view, R.id.ad_call_to_action) != null) {
            id = R.id.ad_icon;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.ad_icon) != null) {
                id = R.id.ad_info;
                if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.ad_info) != null) {
                    id = R.id.ad_notification_view;
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.ad_notification_view) != null) {
                        id = R.id.ad_remove_img;
                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.ad_remove_img) != null) {
                            id = R.id.ad_remove_view;
                            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.ad_remove_view) != null) {
                                id = R.id.ad_view;
                                if ((ImageView) ViewBindings.findChildViewById(view, R.id.ad_view) != null) {
                                    id = R.id.cl_ad_root;
                                    if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.cl_ad_root) != null) {
                                        id = R.id.primary_view;
                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.primary_view) != null) {
                                            id = R.id.rl_ad_placeholder;
                                            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.rl_ad_placeholder) != null) {
                                                // The cast runs only after all ten lookups succeed,
                                                // so a root that is not a RelativeLayout fails with
                                                // ClassCastException rather than the missing-view
                                                // error.
                                                return new LayoutAdBannerMediumBinding((RelativeLayout) view);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if ad_icon is absent, id holds
        // R.id.ad_icon and the message ends with that resource's full name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static LayoutAdBannerMediumBinding inflate(LayoutInflater inflater) {
        // A null parent and false keep the new tree unattached, leaving the caller to decide where
        // getRoot() goes.
        return bind(inflater.inflate(R.layout.layout_ad_banner_medium, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
