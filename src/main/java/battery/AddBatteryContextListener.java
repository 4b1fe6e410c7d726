package battery;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.battery.Hilt_AddBatteryActivity;
import fendedor.ios.widget.topwidgets.ui.activity.battery.AddBatteryActivity_GeneratedInjector;

/**
 * Injects AddBatteryActivity once its context is available, as Hilt's generated base does: once, through the
 * activity component (which needs a Hilt application).
 */
public final class AddBatteryContextListener implements OnContextAvailableListener {
    private final Hilt_AddBatteryActivity activity;
    private final int kind;

    public AddBatteryContextListener(Hilt_AddBatteryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((AddBatteryActivity_GeneratedInjector) activity.generatedComponent()).injectAddBatteryActivity(UnsafeCasts.<Hilt_AddBatteryActivity>unsafeCast(activity));
        }
    }
}
