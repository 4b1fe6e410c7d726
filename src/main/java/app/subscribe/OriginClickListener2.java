/*
 * Reports the second subscribe screen as closed on tap by calling onPaywallClosed with the origin
 * captured when the listener was built.
 */
package app.subscribe;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity2;
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel;

public final class OriginClickListener2 implements View.OnClickListener {
    public final SubscribeActivity2 activity;
    public final SubscribeViewModel.Origin origin;

    public OriginClickListener2(SubscribeActivity2 activity, SubscribeViewModel.Origin origin) {
        this.activity = activity;
        this.origin = origin;
    }

    @Override
    public final void onClick(View view) {
        SubscribeActivity2 activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SubscribeViewModel.Origin origin = this.origin;
        Intrinsics.checkNotNullParameter(origin, "$origin");
        // Both captured values are null-checked above, so a missing activity or origin throws
        // before onPaywallClosed is reached.
        activity.onPaywallClosed(origin);
    }
}
