/*
 * Handles a tap on one plan option of the second subscribe screen, moving the selection from the
 * previously chosen ImageView to this one. The Ref.ObjectRef holder is shared state: listeners
 * built with the same holder read and rewrite its element, so they see each other's changes. The
 * static lastContinueTime on SubscribeActivity2 is also shared and gates every tap.
 */
package app.subscribe;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.ImageView;

import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity2;

import kotlin.jvm.internal.Ref;

public final class ComboClickListener implements View.OnClickListener {
    public final Ref.ObjectRef combo;
    public final SubscribeActivity2 activity;
    public final ImageView imageView;

    public ComboClickListener(Ref.ObjectRef combo, SubscribeActivity2 activity, ImageView imageView) {
        this.combo = combo;
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        Ref.ObjectRef selectedCombo = combo;
        Intrinsics.checkNotNullParameter(selectedCombo, "$selectedCombo");
        SubscribeActivity2 activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ImageView it = imageView;
        Intrinsics.checkNotNullParameter(it, "$it");
        // Ignore plan changes within 500 ms of the last continue tap
        if (Math.abs(System.currentTimeMillis() - SubscribeActivity2.lastContinueTime) < 500L) {
            // With lastContinueTime at 10,000 and a tap at 10,300, the gap is 300 ms, so the tap
            // returns with the selection unchanged; because of Math.abs, taps up to 500 ms before
            // that timestamp are blocked too.
            return;
        }
        ((ImageView) selectedCombo.element).setSelected(false);
        activity.setPlanSelected((ImageView) selectedCombo.element, false);
        // The holder must already hold a non-null ImageView. The old option is cleared before the
        // holder changes, so if the tapped view was already selected it is cleared and then
        // reselected, ending selected.
        selectedCombo.element = it;
        it.setSelected(true);
        activity.setPlanSelected((ImageView) selectedCombo.element, true);
    }
}
