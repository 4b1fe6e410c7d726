/*
 * Injects a Hilt_AddClockActivity the first time its context becomes available. The listener casts
 * the activity's generated component to the AddClockActivity injector and injects the same object,
 * cast to AddClockActivity.
 */
package clock;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.clock.Hilt_AddClockActivity;
import fendedor.ios.widget.topwidgets.ui.activity.clock.AddClockActivity;
import fendedor.ios.widget.topwidgets.ui.activity.clock.AddClockActivity_GeneratedInjector;

/**
 * Hilt's context-available hook of {@link Hilt_AddClockActivity}: injects the activity once, through the
 * component the base's ActivityComponentManager builds.
 */
public final class AddClockContextListener implements OnContextAvailableListener {
    private final Hilt_AddClockActivity activity;
    public AddClockContextListener(Hilt_AddClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so a later context-available callback on the same
        // activity skips injection and its fields are injected only once.
        if (!activity.injected) {
            activity.injected = true;
            ((AddClockActivity_GeneratedInjector) activity.generatedComponent())
                    .injectAddClockActivity(UnsafeCasts.<AddClockActivity>unsafeCast(activity));
        }
    }
}
