/*
 * Runs Hilt's field injection of a Hilt_SyneNoSuccessActivity when its context becomes available.
 * The activity's injected flag, read and set here, limits this to one run.
 */
package setupsuccesslisteners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.theme.setupsuccess.Hilt_SyneNoSuccessActivity;
import fendedor.ios.widget.topwidgets.ui.activity.theme.setupsuccess.SyneNoSuccessActivity;
import fendedor.ios.widget.topwidgets.ui.activity.theme.setupsuccess.SyneNoSuccessActivity_GeneratedInjector;

/**
 * Hilt's context-available hook of {@link Hilt_SyneNoSuccessActivity}: injects the activity once, through the
 * component the base's ActivityComponentManager builds.
 */
public final class SyneNoSuccessContextListener implements OnContextAvailableListener {
    /**
     * The only object the listener reads or changes.
     */
    private final Hilt_SyneNoSuccessActivity activity;
    public SyneNoSuccessContextListener(Hilt_SyneNoSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The generated component must implement SyneNoSuccessActivity_GeneratedInjector, or the
        // cast below throws ClassCastException.
        if (!activity.injected) {
            // The flag is raised first, so a failed injection is not attempted again by a later
            // callback.
            activity.injected = true;
            ((SyneNoSuccessActivity_GeneratedInjector) activity.generatedComponent())
                    .injectSyneNoSuccessActivity(UnsafeCasts.<SyneNoSuccessActivity>unsafeCast(activity));
        }
    }
}
