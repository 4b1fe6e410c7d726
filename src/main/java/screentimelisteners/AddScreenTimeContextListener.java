package screentimelisteners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.screentime.AddScreenTimeActivity;
import fendedor.ios.widget.topwidgets.ui.activity.screentime.Hilt_AddScreenTimeActivity;
import fendedor.ios.widget.topwidgets.ui.activity.screentime.AddScreenTimeActivity_GeneratedInjector;

/**
 * Injects AddScreenTimeActivity once its context is available, as Hilt's generated base does: once, through the
 * activity component (which needs a Hilt application).
 */
public final class AddScreenTimeContextListener implements OnContextAvailableListener {
    private final Hilt_AddScreenTimeActivity activity;
    public AddScreenTimeContextListener(Hilt_AddScreenTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((AddScreenTimeActivity_GeneratedInjector) activity.generatedComponent()).injectAddScreenTimeActivity(UnsafeCasts.<AddScreenTimeActivity>unsafeCast(activity));
        }
    }
}
