/*
 * Closes the first subscribe screen on tap by calling finishWithResult with the origin captured
 * when the listener was built.
 */
package app.subscribe;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity;
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel;

public final class OriginClickListener implements View.OnClickListener {
    public final SubscribeActivity activity;
    public final SubscribeViewModel.Origin origin;

    public OriginClickListener(SubscribeActivity activity, SubscribeViewModel.Origin origin) {
        this.activity = activity;
        this.origin = origin;
    }

    @Override
    public final void onClick(View view) {
        SubscribeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SubscribeViewModel.Origin origin = this.origin;
        Intrinsics.checkNotNullParameter(origin, "$origin");
        // Both captured values are null-checked above, so a missing activity or origin throws
        // before finishWithResult is reached.
        activity.finishWithResult(origin);
    }
}
