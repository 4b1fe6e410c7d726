/*
 * Binds the view tree of the layout_ad_banner layout. bind walks nine child ids in a fixed order
 * and, once all are found, wraps the root RelativeLayout in a binding that stores nothing else.
 * inflate builds a detached tree from the layout resource and feeds it into bind, so both entry
 * points share one check.
 */
package fendedor.ios.widget.topwidgets.databinding;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LayoutAdBannerBinding implements ViewBinding {
    /**
     * The only stored view. Children found during bind are discarded, so code that needs them must
     * look them up under this root.
     */
    public final RelativeLayout rootView;

    public LayoutAdBannerBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static LayoutAdBannerBinding inflate(LayoutInflater inflater) {
        // The null parent means no container layout params are applied, and the tree is not
        // attached anywhere yet.
        return bind(inflater.inflate(R.layout.layout_ad_banner, null, false));
    }

    public static LayoutAdBannerBinding bind(View rootView) {
        // Holds the id under test so the thrown message names the missing one. With adClose
        // through logo_des present and mAdLogoVertical absent, the checks stop there and the
        // message names mAdLogoVertical.
        int id = R.id.adClose;
        Button adClose = ViewBindings.findChildViewById(rootView, R.id.adClose);
        if (adClose != null) {
            id = R.id.ad_des;
            LinearLayout ad_des = ViewBindings.findChildViewById(rootView, R.id.ad_des);
            if (ad_des != null) {
                id = R.id.ad_source;
                TextView ad_source = ViewBindings.findChildViewById(rootView, R.id.ad_source);
                if (ad_source != null) {
                    id = R.id.ivLogo;
                    ImageView ivLogo = ViewBindings.findChildViewById(rootView, R.id.ivLogo);
                    if (ivLogo != null) {
                        id = R.id.logo_des;
                        LinearLayout logo_des = ViewBindings.findChildViewById(rootView, R.id.logo_des);
                        if (logo_des != null) {
                            id = R.id.mAdLogoVertical;
                            ImageView mAdLogoVertical = ViewBindings.findChildViewById(rootView, R.id.mAdLogoVertical);
                            if (mAdLogoVertical != null) {
                                id = R.id.mAdLogoVertical_layout;
                                RelativeLayout mAdLogoVertical_layout = ViewBindings.findChildViewById(rootView, R.id.mAdLogoVertical_layout);
                                if (mAdLogoVertical_layout != null) {
                                    id = R.id.tvTitle;
                                    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                    if (tvTitle != null) {
                                        id = R.id.vad_layout;
                                        LinearLayout vad_layout = ViewBindings.findChildViewById(rootView, R.id.vad_layout);
                                        if (vad_layout != null) {
                                            // Reached only when all nine lookups succeed. The cast
                                            // assumes the layout root is a RelativeLayout and
                                            // throws ClassCastException otherwise.
                                            return new LayoutAdBannerBinding((RelativeLayout) rootView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A layout that lacks a required id is reported by throwing a NullPointerException, never
        // by returning null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
