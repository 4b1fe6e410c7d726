/*
 * Opens TermsOfUseActivity from the first subscribe screen on tap, passing a localized title and a
 * color as intent extras.
 */
package app.subscribe;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import fendedor.ios.widget.topwidgets.ui.activity.TermsOfUseActivity;
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity;
import fendedor.ios.widget.topwidgets.R;

public final class TermsClickListener implements View.OnClickListener {
    public final SubscribeActivity activity;

    public TermsClickListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SubscribeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, TermsOfUseActivity.class);
        // The extras are stored under the keys "title" and "color". The color is an int that
        // Color.parseColor builds from the #AARRGGBB string.
        intent.putExtra("title", activity.getString(R.string.terms_of_use));
        intent.putExtra("color", Color.parseColor("#FF563BEE"));
        activity.startActivity(intent);
    }
}
