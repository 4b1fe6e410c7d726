package battery;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import fendedor.ios.widget.topwidgets.ui.activity.icon.preview.Hilt_IconPreviewActivity;
import fendedor.ios.widget.topwidgets.ui.activity.icon.preview.IconPreviewActivity_GeneratedInjector;

import fendedor.ios.widget.topwidgets.ui.activity.battery.Hilt_AddBatteryActivity;
import fendedor.ios.widget.topwidgets.ui.activity.battery.AddBatteryActivity_GeneratedInjector;

/**
 * Injects an activity once its context is available, as Hilt's generated bases do: once, through
 * the activity component (which needs a Hilt application). One class serves several bases, told
 * apart by kind: 0 is the battery editor, 1 the icon pack preview.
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
        } else if (kind == 1) {
            Hilt_IconPreviewActivity preview = (Hilt_IconPreviewActivity) activity;
            if (!preview.injected) {
                preview.injected = true;
                ((IconPreviewActivity_GeneratedInjector) preview.generatedComponent()).injectIconPreviewActivity(UnsafeCasts.<fendedor.ios.widget.topwidgets.ui.activity.icon.preview.IconPreviewActivity>unsafeCast(preview));
            }
        }
    }
}
