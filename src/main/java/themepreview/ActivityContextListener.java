/*
 * Performs Hilt's field injection of a Hilt_ThemeWidgetsPreviewActivity when its context becomes
 * available. The activity's injected flag, checked and set here, keeps the injection to one run
 * per activity.
 */
package themepreview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.theme.widgets.Hilt_ThemeWidgetsPreviewActivity;
import fendedor.ios.widget.topwidgets.ui.activity.theme.widgets.ThemeWidgetsPreviewActivity;
import fendedor.ios.widget.topwidgets.ui.activity.theme.widgets.ThemeWidgetsPreviewActivity_GeneratedInjector;

/**
 * Hilt's context-available hook of {@link Hilt_ThemeWidgetsPreviewActivity}: injects the activity once, through the
 * component the base's ActivityComponentManager builds.
 */
public final class ActivityContextListener implements OnContextAvailableListener {
    /**
     * The activity whose flag and component this listener uses.
     */
    private final Hilt_ThemeWidgetsPreviewActivity activity;
    public ActivityContextListener(Hilt_ThemeWidgetsPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Once the flag is set, further context callbacks leave the activity's injected fields
        // untouched.
        if (!activity.injected) {
            // Set ahead of injecting, so if injectThemeWidgetsPreviewActivity throws, no later
            // callback retries it.
            activity.injected = true;
            ((ThemeWidgetsPreviewActivity_GeneratedInjector) activity.generatedComponent())
                    .injectThemeWidgetsPreviewActivity(UnsafeCasts.<ThemeWidgetsPreviewActivity>unsafeCast(activity));
        }
    }
}
