/*
 * Runs Hilt's field injection of a Hilt_SubscribeActivity3 on the first context-available
 * callback. The activity's injected flag makes any later callback a no-op.
 */
package subscribelisteners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.subscribe3.Hilt_SubscribeActivity3;
import fendedor.ios.widget.topwidgets.ui.activity.subscribe3.SubscribeActivity3;
import fendedor.ios.widget.topwidgets.ui.activity.subscribe3.SubscribeActivity3_GeneratedInjector;

/**
 * Hilt's context-available hook of {@link Hilt_SubscribeActivity3}: injects the activity once, through the
 * component the base's ActivityComponentManager builds.
 */
public final class SubscribeContextListener implements OnContextAvailableListener {
    private final Hilt_SubscribeActivity3 activity;
    public SubscribeContextListener(Hilt_SubscribeActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Injection happens at most once, however many times the context becomes available.
        if (!activity.injected) {
            // Raised before the injection call, so an exception there leaves it set and no retry
            // follows.
            activity.injected = true;
            ((SubscribeActivity3_GeneratedInjector) activity.generatedComponent())
                    .injectSubscribeActivity3(UnsafeCasts.<SubscribeActivity3>unsafeCast(activity));
        }
    }
}
