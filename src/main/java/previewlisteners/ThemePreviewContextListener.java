/*
 * Casts the preview activity's generated component to its injector interface and injects the
 * activity on the first context-available callback, guarded by the base's injected flag.
 */
package previewlisteners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.theme.preview.Hilt_ThemePreviewActivity;
import fendedor.ios.widget.topwidgets.ui.activity.theme.preview.ThemePreviewActivity;
import fendedor.ios.widget.topwidgets.ui.activity.theme.preview.ThemePreviewActivity_GeneratedInjector;

/**
 * Hilt's context-available hook of {@link Hilt_ThemePreviewActivity}: injects the activity once, through the
 * component the base's ActivityComponentManager builds.
 */
public final class ThemePreviewContextListener implements OnContextAvailableListener {
    private final Hilt_ThemePreviewActivity activity;
    public ThemePreviewContextListener(Hilt_ThemePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // With this check, any later callback does nothing, so members are injected at most once
        // per activity instance.
        if (!activity.injected) {
            // Set before injecting, so a callback arriving during injection also skips it.
            activity.injected = true;
            ((ThemePreviewActivity_GeneratedInjector) activity.generatedComponent())
                    .injectThemePreviewActivity(UnsafeCasts.<ThemePreviewActivity>unsafeCast(activity));
        }
    }
}
