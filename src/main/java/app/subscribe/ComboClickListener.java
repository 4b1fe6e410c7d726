package app.subscribe;

import android.view.View;
import android.widget.ImageView;

import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity2;

import pc.x_2;

/**
 * Moves the plan highlight to this listener's image, updating both the view state and
 * SubscribeActivity2.
 */
public final class ComboClickListener implements View.OnClickListener {
    public final x_2 combo;
    public final SubscribeActivity2 activity;
    public final ImageView imageView;

    public ComboClickListener(x_2 combo, SubscribeActivity2 activity, ImageView imageView) {
        this.combo = combo;
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        x_2 selectedCombo = combo;
        pc.l.f(selectedCombo, "$selectedCombo");
        SubscribeActivity2 activity = this.activity;
        pc.l.f(activity, "this$0");
        ImageView it = imageView;
        pc.l.f(it, "$it");
        // Ignore plan changes within 500 ms of the last continue tap
        if (Math.abs(System.currentTimeMillis() - SubscribeActivity2.lastContinueTime) < 500L) {
            // A continue tap 300 ms earlier blocks this, while 500 ms passes; abs also blocks a
            // time up to 500 ms ahead.
            return;
        }
        ((ImageView) selectedCombo.a).setSelected(false);
        activity.setPlanSelected((ImageView) selectedCombo.a, false);
        // The old image is cleared before the reference moves, so it does not stay selected.
        selectedCombo.a = it;
        it.setSelected(true);
        activity.setPlanSelected((ImageView) selectedCombo.a, true);
    }
}
