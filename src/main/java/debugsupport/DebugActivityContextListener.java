package debugsupport;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.Hilt_AldaRioActivity;
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioActivity;
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioActivity_GeneratedInjector;

/**
 * Hilt's context-available hook of {@link Hilt_AldaRioActivity}: injects the activity once, through the
 * component the base's ActivityComponentManager builds.
 * The index the base passes (R8 merged listeners by index) is not needed: this one serves one screen.
 */
public final class DebugActivityContextListener implements OnContextAvailableListener {
    private final Hilt_AldaRioActivity activity;
    public DebugActivityContextListener(Hilt_AldaRioActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((AldaRioActivity_GeneratedInjector) activity.generatedComponent())
                    .injectAldaRioActivity(UnsafeCasts.<AldaRioActivity>unsafeCast(activity));
        }
    }
}
