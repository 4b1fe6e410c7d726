/*
 * Wraps an inflated welcome ad-banner layout with a RelativeLayout root, after confirming that ten
 * child views exist by ID. inflate creates the tree with no parent and passes it to bind, which
 * returns a binding holding just the root or throws naming the first absent child; getRoot returns
 * that root.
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

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fendedor.ios.widget.topwidgets.R;

public final class LayoutAdBannerWelcomeBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public LayoutAdBannerWelcomeBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static LayoutAdBannerWelcomeBinding bind(@NonNull View rootView) {
        // Each nested check first sets id to the view it is about to look up, so on failure id
        // holds the first missing child in the fixed order from ad_call_to_action through
        // rl_ad_placeholder.
        int id = R.id.ad_call_to_action;

        // These typed locals serve only as null checks; none of them is stored in the binding.
        Button adCallToAction = ViewBindings.findChildViewById(rootView, R.id.ad_call_to_action);
        if (adCallToAction != null) {
            id = R.id.ad_icon;

            ImageView adIcon = ViewBindings.findChildViewById(rootView, R.id.ad_icon);
            if (adIcon != null) {
                id = R.id.ad_info;

                LinearLayout adInfo = ViewBindings.findChildViewById(rootView, R.id.ad_info);
                if (adInfo != null) {
                    id = R.id.ad_notification_view;

                    TextView adNotificationView = ViewBindings.findChildViewById(rootView, R.id.ad_notification_view);
                    if (adNotificationView != null) {
                        id = R.id.ad_remove_img;

                        ImageView adRemoveImg = ViewBindings.findChildViewById(rootView, R.id.ad_remove_img);
                        if (adRemoveImg != null) {
                            id = R.id.ad_remove_view;

                            LinearLayout adRemoveView = ViewBindings.findChildViewById(rootView, R.id.ad_remove_view);
                            if (adRemoveView != null) {
                                id = R.id.ad_view;

                                ImageView adView = ViewBindings.findChildViewById(rootView, R.id.ad_view);
                                if (adView != null) {
                                    id = R.id.cl_ad_root;

                                    RelativeLayout clAdRoot = ViewBindings.findChildViewById(rootView, R.id.cl_ad_root);
                                    if (clAdRoot != null) {
                                        // This cast runs before primary_view and rl_ad_placeholder
                                        // are checked, so a root that is not a RelativeLayout
                                        // fails here with ClassCastException even when one of
                                        // those two children is also missing, instead of reaching
                                        // the missing-view error.
                                        RelativeLayout layout = (RelativeLayout) rootView;
                                        id = R.id.primary_view;

                                        TextView primaryView = ViewBindings.findChildViewById(rootView, R.id.primary_view);
                                        if (primaryView != null) {
                                            id = R.id.rl_ad_placeholder;

                                            LinearLayout rlAdPlaceholder = ViewBindings.findChildViewById(rootView, R.id.rl_ad_placeholder);
                                            if (rlAdPlaceholder != null) {
                                                return new LayoutAdBannerWelcomeBinding(layout);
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

        // For example, if ad_remove_view is absent, the five earlier checks pass, id is
        // R.id.ad_remove_view, and the NullPointerException message ends with that ID's resource
        // name looked up through the root's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutAdBannerWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent and false flag leave the new tree unattached, so where getRoot() is
        // added is up to the caller.
        return LayoutAdBannerWelcomeBinding.bind(inflater.inflate(R.layout.layout_ad_banner_welcome, null, false));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
