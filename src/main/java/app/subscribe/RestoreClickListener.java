/*
 * Opens the privacy policy through PolicyNavigator when its view is tapped, using the first
 * subscribe screen as the context.
 */
package app.subscribe;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity;

import app.vivo.PolicyNavigator;

public final class RestoreClickListener implements View.OnClickListener {
    public final SubscribeActivity activity;

    public RestoreClickListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SubscribeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The activity is null-checked before it is handed to PolicyNavigator.
        PolicyNavigator.openPrivacyPolicy(activity);
    }
}
