/*
 * Click listener that sends any tap on its view to the first subscribe screen's back handling, as
 * if the system back button were pressed.
 */
package app.subscribe;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity;

public final class BackClickListener implements View.OnClickListener {
    public final SubscribeActivity activity;

    public BackClickListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SubscribeActivity activity = this.activity;
        // The null check throws if the activity reference is null, so onBackPressed never runs on
        // a missing screen.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}
