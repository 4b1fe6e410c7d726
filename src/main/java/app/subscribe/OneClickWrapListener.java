package app.subscribe;

import android.net.Network;
import android.view.View;

import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity;
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel;
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.WrapTask;

import click.OneClickWrapper;
import dialog.DialogParams;

/**
 * Starts WrapTask through the static OneClickWrapper.wrap with the flag false, unlike the
 * selection path, which passes true.
 */
public final class OneClickWrapListener implements View.OnClickListener {
    public final OneClickWrapper oneClickWrapper;
    public final SubscribeViewModel.Origin origin;
    public final SubscribeActivity activity;
    public final DialogParams params;
    public final Network network;

    public OneClickWrapListener(OneClickWrapper oneClickWrapper, SubscribeViewModel.Origin origin, SubscribeActivity activity, DialogParams params, Network network) {
        this.oneClickWrapper = oneClickWrapper;
        this.origin = origin;
        this.activity = activity;
        this.params = params;
        this.network = network;
    }

    @Override
    public final void onClick(View view) {
        OneClickWrapper oneClickWrapOutside = oneClickWrapper;
        pc.l.f(oneClickWrapOutside, "$oneClickWrapOutside");
        SubscribeViewModel.Origin origin = this.origin;
        pc.l.f(origin, "$origin");
        SubscribeActivity activity = this.activity;
        pc.l.f(activity, "this$0");
        DialogParams params = this.params;
        pc.l.f(params, "$params");
        // network is the only capture not handed to pc.l.f beforehand. The stored wrapper instance
        // serves only that earlier call.
        OneClickWrapper.wrap(new WrapTask(origin, activity, params, network), false);
    }
}
