/*
 * Confirms that an inflated ad card layout contains fourteen required children of fixed widget
 * types, then wraps its RelativeLayout root. Inflate creates the views from the layout resource
 * and calls bind. Bind checks each child in a set order and returns a binding at the end of the
 * chain, or throws naming the first id it failed to find. Children found during the check are not
 * kept, so the binding exposes nothing but the root through getRoot.
 */
package fendedor.ios.widget.topwidgets.databinding;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class LayoutAdNativeCardThemePreviewBinding implements ViewBinding {
    /**
     * The single piece of state; set by the constructor and returned by getRoot without change.
     */
    public final RelativeLayout rootView;

    public LayoutAdNativeCardThemePreviewBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    /**
     * Each step assigns id and then calls findChildViewById, which looks only among the
     * descendants of view and returns null if view is not a ViewGroup. A null skips every deeper
     * check and lands at the throw. For example, a tree lacking id_0054 but holding everything
     * before it throws with id equal to R.id.id_0054.
     */
    public static LayoutAdNativeCardThemePreviewBinding bind(View view) {
        // id holds the required child being checked, so a missing one is named in the error
        int id = R.id.id_0049;
        // A view of another widget type under this id triggers ClassCastException on the cast, not
        // the missing-view error.
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.id_004d;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.id_004e;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.id_004f;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout2 != null) {
                        id = R.id.id_0053;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView2 != null) {
                            id = R.id.id_0054;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                            if (relativeLayout != null) {
                                id = R.id.id_0055;
                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (linearLayout3 != null) {
                                    id = R.id.vk_native_banner_logo_desc;
                                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (linearLayout4 != null) {
                                        id = R.id.id_0057;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView != null) {
                                            id = R.id.id_0058;
                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                            if (relativeLayout2 != null) {
                                                id = R.id.id_005b;
                                                LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (linearLayout5 != null) {
                                                    id = R.id.id_005c;
                                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (imageView3 != null) {
                                                        id = R.id.root_layout;
                                                        RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                        if (relativeLayout3 != null) {
                                                            // Casting here, before id_0062 is looked up, means a
                                                            // root that is not a RelativeLayout throws
                                                            // ClassCastException first. root_layout is matched
                                                            // only among children, so the root's own id cannot
                                                            // satisfy that check.
                                                            RelativeLayout relativeLayout4 = (RelativeLayout) view;
                                                            id = R.id.id_0062;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView2 != null) {
                                                                // Reached only after all fourteen lookups returned
                                                                // non-null; only the root is passed on.
                                                                return new LayoutAdNativeCardThemePreviewBinding(relativeLayout4);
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
                    }
                }
            }
        }
        // Common exit for every failed check; getResourceName expands the last assigned id into
        // its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutAdNativeCardThemePreviewBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the root's XML layout parameters are not
        // resolved until a caller attaches it to a container.
        return bind(layoutInflater.inflate(R.layout.layout_ad_native_card_theme_preview, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
