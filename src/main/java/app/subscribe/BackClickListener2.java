/*
 * Click listener that sends any tap on its view to the second subscribe screen's back handling, as
 * if the system back button were pressed.
 */
package app.subscribe;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity2;

public final class BackClickListener2 implements View.OnClickListener {
    public final SubscribeActivity2 activity;

    public BackClickListener2(SubscribeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SubscribeActivity2 activity = this.activity;
        // The null check throws if the activity reference is null, so onBackPressed never runs on
        // a missing screen.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}
