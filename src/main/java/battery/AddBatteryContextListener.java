package battery;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.battery.Hilt_AddBatteryActivity;
import fendedor.ios.widget.topwidgets.ui.activity.battery.AddBatteryActivity_GeneratedInjector;

/**
 * Injects an activity once its context is available, as Hilt's generated bases do: once, through
 * the activity component (which needs a Hilt application). One class serves several bases, told
 * apart by kind: 0 is the battery editor.
 */
public final class AddBatteryContextListener implements OnContextAvailableListener {
    private final ComponentActivity activity;
    private final int kind;

    public AddBatteryContextListener(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (kind == 0) {
            Hilt_AddBatteryActivity battery = (Hilt_AddBatteryActivity) activity;
            if (!battery.injected) {
                battery.injected = true;
                ((AddBatteryActivity_GeneratedInjector) battery.generatedComponent()).injectAddBatteryActivity(UnsafeCasts.<Hilt_AddBatteryActivity>unsafeCast(battery));
            }
        }
    }
}
