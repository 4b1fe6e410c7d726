/*
 * Turns a tap into a RestorePurchasesAction for the second subscribe screen and hands it to a
 * OneClickWrapper, which decides whether and when the action runs. The origin, activity, dialog
 * params and network are captured at construction and passed unchanged to the action on each tap.
 */
package app.subscribe;

import kotlin.jvm.internal.Intrinsics;
import android.net.Network;
import android.view.View;

import fendedor.ios.widget.topwidgets.ui.activity.subscribe.RestorePurchasesAction;
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity2;
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel;

import click.OneClickWrapper;
import dialog.DialogParams;

public final class OneClickWrapListener2 implements View.OnClickListener {
    public final OneClickWrapper oneClickWrapper;
    public final SubscribeViewModel.Origin origin;
    public final SubscribeActivity2 activity;
    public final DialogParams params;
    public final Network network;

    public OneClickWrapListener2(OneClickWrapper oneClickWrapper, SubscribeViewModel.Origin origin, SubscribeActivity2 activity, DialogParams params, Network network) {
        this.oneClickWrapper = oneClickWrapper;
        this.origin = origin;
        this.activity = activity;
        this.params = params;
        this.network = network;
    }

    @Override
    public final void onClick(View view) {
        OneClickWrapper oneClickWrapOutside = oneClickWrapper;
        Intrinsics.checkNotNullParameter(oneClickWrapOutside, "$oneClickWrapOutside");
        SubscribeViewModel.Origin origin = this.origin;
        Intrinsics.checkNotNullParameter(origin, "$origin");
        SubscribeActivity2 activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        DialogParams params = this.params;
        Intrinsics.checkNotNullParameter(params, "$params");
        // Origin, activity and params are null-checked above, but network is not, so a null
        // network reaches RestorePurchasesAction as is. The flag passed to wrap is false here,
        // while the continue listeners pass true.
        oneClickWrapOutside.wrap(new RestorePurchasesAction(origin, activity, params, network), false);
    }
}
