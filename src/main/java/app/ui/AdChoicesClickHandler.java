/*
 * Reacts to a click by reading the page model from the owning u_2 and the d_2 held by that model,
 * returning early if either is null. If u_2.H is null it opens d_2.b through LinkOpener with the
 * owner's view context; otherwise it calls b on H unless H.d() returns true.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.my.target.d_2;
import com.my.target.r_2;
import com.my.target.u_2;

import links.LinkOpener;

/**
 * Click handler for the adChoices view.
 */
public final class AdChoicesClickHandler implements View.OnClickListener {

    public final u_2 adChoices;

    public AdChoicesClickHandler(u_2 adChoices) {
        this.adChoices = adChoices;
    }

    @Override
    public final void onClick(View view) {
        final XPanelViewModel page = adChoices.E;
        if (page == null) {
            return;
        }

        // This local shadows the field, so every later owner access must go through
        // this.adChoices.
        final d_2 adChoices = page.adChoices;
        if (adChoices == null) {
            return;
        }

        r_2 c = this.adChoices.H;
        if (c == null || !c.d()) {
            final Context context = this.adChoices.c.getContext();
            if (c == null) {
                LinkOpener.open(adChoices.b, null, null, null, context);
            } else {
                c.b(context);
            }
        }
    }
}
