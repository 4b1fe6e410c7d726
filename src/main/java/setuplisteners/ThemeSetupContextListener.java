/*
 * Runs Hilt's field injection of a Hilt_SyneNoActivity when its context becomes available, guarded
 * by the activity's injected flag so it happens at most once.
 */
package setuplisteners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.Hilt_SyneNoActivity;
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity;
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity_GeneratedInjector;

/**
 * Hilt's context-available hook of {@link Hilt_SyneNoActivity}: injects the activity once, through the
 * component the base's ActivityComponentManager builds.
 */
public final class ThemeSetupContextListener implements OnContextAvailableListener {
    private final Hilt_SyneNoActivity activity;
    public ThemeSetupContextListener(Hilt_SyneNoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Later context callbacks find the flag set and do nothing, so injected fields are not
        // replaced.
        if (!activity.injected) {
            // Set before injecting, so an injection that throws is not retried on the next
            // callback.
            activity.injected = true;
            ((SyneNoActivity_GeneratedInjector) activity.generatedComponent())
                    .injectSyneNoActivity(UnsafeCasts.<SyneNoActivity>unsafeCast(activity));
        }
    }
}
