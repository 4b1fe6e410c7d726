package worldclock;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.worldclock.Hilt_AddWorldClockActivity;
import fendedor.ios.widget.topwidgets.ui.activity.worldclock.AddWorldClockActivity_GeneratedInjector;

/**
 * Injects AddWorldClockActivity once its context is available, as Hilt's generated base does: once, through the
 * activity component (which needs a Hilt application).
 */
public final class WorldClockContextListener implements OnContextAvailableListener {
    private final Hilt_AddWorldClockActivity activity;
    public WorldClockContextListener(Hilt_AddWorldClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((AddWorldClockActivity_GeneratedInjector) activity.generatedComponent()).injectAddWorldClockActivity(UnsafeCasts.<Hilt_AddWorldClockActivity>unsafeCast(activity));
        }
    }
}
