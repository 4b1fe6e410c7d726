/*
 * The injected flag, which it shares with the activity's Hilt base class, limits injection to one
 * run however often the context callback fires.
 */
package screentimelisteners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.screentime.Hilt_UsageAccessPermissionActivity;
import fendedor.ios.widget.topwidgets.ui.activity.screentime.UsageAccessPermissionActivity_GeneratedInjector;

/**
 * Injects UsageAccessPermissionActivity once its context is available, as Hilt's generated base does: once, through the
 * activity component (which needs a Hilt application).
 */
public final class LanguageContextListener implements OnContextAvailableListener {
    /**
     * Kept to reach the activity's injected flag and its generated component.
     */
    private final Hilt_UsageAccessPermissionActivity activity;
    private final int kind;

    public LanguageContextListener(Hilt_UsageAccessPermissionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before the injection runs, so a repeated callback finds it true and
        // skips the injection.
        if (!activity.injected) {
            activity.injected = true;
            ((UsageAccessPermissionActivity_GeneratedInjector) activity.generatedComponent()).injectUsageAccessPermissionActivity(UnsafeCasts.<Hilt_UsageAccessPermissionActivity>unsafeCast(activity));
        }
    }
}
