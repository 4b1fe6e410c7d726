package datesupport;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.date.AddDateActivity;
import fendedor.ios.widget.topwidgets.ui.activity.date.Hilt_AddDateActivity;
import fendedor.ios.widget.topwidgets.ui.activity.date.AddDateActivity_GeneratedInjector;

/**
 * Injects AddDateActivity once its context is available, as Hilt's generated base does: once, through the
 * activity component (which needs a Hilt application).
 */
public final class DateContextListener implements OnContextAvailableListener {
    private final Hilt_AddDateActivity activity;
    private final int kind;

    public DateContextListener(Hilt_AddDateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((AddDateActivity_GeneratedInjector) activity.generatedComponent()).injectAddDateActivity(UnsafeCasts.<AddDateActivity>unsafeCast(activity));
        }
    }
}
