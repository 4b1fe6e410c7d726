/*
 * Handles the continue tap on the first subscribe screen by wrapping a WrapOutsideTask in a
 * OneClickWrapper. The task gets the activity, the origin, the dialog params and the shared
 * selected-plan holder. Because the holder goes by reference, the task receives the same object
 * the plan listeners update, not a snapshot of the choice made when this listener was built.
 */
package app.subscribe;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity;
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel;
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity.WrapOutsideTask;

import click.OneClickWrapper;
import dialog.DialogParams;
import kotlin.jvm.internal.Ref;

public final class WrapOutsideClickListener implements View.OnClickListener {
    public final OneClickWrapper oneClickWrapper;
    public final SubscribeActivity activity;
    public final SubscribeViewModel.Origin origin;
    public final Ref.ObjectRef combo;
    public final DialogParams params;

    public WrapOutsideClickListener(OneClickWrapper oneClickWrapper, SubscribeActivity activity, SubscribeViewModel.Origin origin, Ref.ObjectRef combo, DialogParams params) {
        this.oneClickWrapper = oneClickWrapper;
        this.activity = activity;
        this.origin = origin;
        this.combo = combo;
        this.params = params;
    }

    @Override
    public final void onClick(View view) {
        OneClickWrapper oneClickWrapOutside = oneClickWrapper;
        Intrinsics.checkNotNullParameter(oneClickWrapOutside, "$oneClickWrapOutside");
        SubscribeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SubscribeViewModel.Origin origin = this.origin;
        Intrinsics.checkNotNullParameter(origin, "$origin");
        Ref.ObjectRef selectedCombo = combo;
        Intrinsics.checkNotNullParameter(selectedCombo, "$selectedCombo");
        DialogParams params = this.params;
        Intrinsics.checkNotNullParameter(params, "$params");
        // All five captured values are null-checked before wrap is called. The flag here is true,
        // whereas the purchase and restore wrap listeners pass false.
        oneClickWrapOutside.wrap(new WrapOutsideTask(activity, origin, selectedCombo, params), true);
    }
}
