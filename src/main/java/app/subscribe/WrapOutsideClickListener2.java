package app.subscribe;

import android.view.View;

import fendedor.ios.widget.topwidgets.ui.activity.subscribe.ContinueClickAction;
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity2;
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel;

import click.OneClickWrapper;
import dialog.DialogParams;
import pc.x_2;

/**
 * Runs ContinueClickAction for the current selection through the static OneClickWrapper.wrap call.
 */
public final class WrapOutsideClickListener2 implements View.OnClickListener {
    public final OneClickWrapper oneClickWrapper;
    public final SubscribeActivity2 activity;
    public final SubscribeViewModel.Origin origin;
    public final x_2 combo;
    public final DialogParams params;

    public WrapOutsideClickListener2(OneClickWrapper oneClickWrapper, SubscribeActivity2 activity, SubscribeViewModel.Origin origin, x_2 combo, DialogParams params) {
        this.oneClickWrapper = oneClickWrapper;
        this.activity = activity;
        this.origin = origin;
        this.combo = combo;
        this.params = params;
    }

    @Override
    public final void onClick(View view) {
        OneClickWrapper oneClickWrapOutside = oneClickWrapper;
        pc.l.f(oneClickWrapOutside, "$oneClickWrapOutside");
        SubscribeActivity2 activity = this.activity;
        pc.l.f(activity, "this$0");
        SubscribeViewModel.Origin origin = this.origin;
        pc.l.f(origin, "$origin");
        x_2 selectedCombo = combo;
        pc.l.f(selectedCombo, "$selectedCombo");
        DialogParams params = this.params;
        pc.l.f(params, "$params");
        // The stored wrapper instance is only handed to pc.l.f, never used for the call. The flag
        // is true here, while the restore listener passes false.
        OneClickWrapper.wrap(new ContinueClickAction(activity, origin, selectedCombo, params), true);
    }
}
