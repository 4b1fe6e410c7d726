/*
 * Runs a ContinueClickHandler for the retain bottom dialog when its view is tapped, at most once
 * per second. The DebounceState's lastClickTime is the shared state: it is read and written here,
 * so listeners given the same state object throttle together.
 */
package app.subscribe;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import fendedor.ios.widget.topwidgets.ui.activity.subscribe.ContinueClickHandler;
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeRetainBottomDialog;

import click.DebounceState;
import dialog.DialogParams;

public final class DebouncedClickListener implements View.OnClickListener {
    public final DebounceState wrapInside;
    public final SubscribeRetainBottomDialog activity;
    public final DialogParams params;

    public DebouncedClickListener(DebounceState wrapInside, SubscribeRetainBottomDialog activity, DialogParams params) {
        this.wrapInside = wrapInside;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void onClick(View view) {
        DebounceState oneClickWrapInside = wrapInside;
        Intrinsics.checkNotNullParameter(oneClickWrapInside, "$oneClickWrapInside");
        SubscribeRetainBottomDialog activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        DialogParams params = this.params;
        Intrinsics.checkNotNullParameter(params, "$params");
        // A new handler is built on every tap, even one that the time check then drops.
        ContinueClickHandler action = new ContinueClickHandler(activity, params);
        long currentTimeMillis = System.currentTimeMillis();
        // Run the action at most once per second
        if (Math.abs(currentTimeMillis - oneClickWrapInside.lastClickTime) > 1000) {
            // Only accepted taps update the stored time, so the window counts from the last run.
            // With lastClickTime at 5,000, a tap at 5,800 is dropped and one at 6,001 runs. A tap
            // exactly 1,000 ms later is also dropped, because the test is strictly greater. The
            // time is stored before invoke, so it stays recorded even if the action throws.
            oneClickWrapInside.lastClickTime = currentTimeMillis;
            action.invoke();
        }
    }
}
