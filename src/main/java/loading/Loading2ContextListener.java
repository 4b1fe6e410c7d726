/*
 * Runs when the loading screen's context becomes available and hands that activity to its Hilt
 * component for field injection.
 */
package loading;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.loading2.Hilt_LoadingActivity2;
import fendedor.ios.widget.topwidgets.ui.activity.loading2.LoadingActivity2;
import fendedor.ios.widget.topwidgets.ui.activity.loading2.LoadingActivity2_GeneratedInjector;

/**
 * Hilt's context-available hook of {@link Hilt_LoadingActivity2}: injects the activity once, through the
 * component the base's ActivityComponentManager builds.
 */
public final class Loading2ContextListener implements OnContextAvailableListener {
    /**
     * The screen this hook injects, kept for as long as the listener lives.
     */
    private final Hilt_LoadingActivity2 activity;
    public Loading2ContextListener(Hilt_LoadingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag keeps injection to at most one pass if the hook fires again. It is set before
        // the inject call, so an inject that throws is not tried a second time.
        if (!activity.injected) {
            activity.injected = true;
            ((LoadingActivity2_GeneratedInjector) activity.generatedComponent())
                    .injectLoadingActivity2(UnsafeCasts.<LoadingActivity2>unsafeCast(activity));
        }
    }
}
