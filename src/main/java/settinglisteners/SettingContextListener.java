package settinglisteners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.setting.Hilt_SettingActivity;
import fendedor.ios.widget.topwidgets.ui.activity.setting.SettingActivity;
import fendedor.ios.widget.topwidgets.ui.activity.setting.SettingActivity_GeneratedInjector;

/**
 * Hilt's context-available hook of {@link Hilt_SettingActivity}: injects the activity once, through the
 * component the base's ActivityComponentManager builds.
 */
public final class SettingContextListener implements OnContextAvailableListener {
    private final Hilt_SettingActivity activity;

    /** kind: the index the base passes (R8 merged listeners by index); this one serves one screen alone. */
    public SettingContextListener(Hilt_SettingActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((SettingActivity_GeneratedInjector) activity.generatedComponent())
                    .injectSettingActivity(UnsafeCasts.<SettingActivity>unsafeCast(activity));
        }
    }
}
