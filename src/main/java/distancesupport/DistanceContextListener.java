/*
 * Registered as the activity's context-available listener, it casts the activity's generated
 * component to the activity's injector and injects the activity into itself.
 */
package distancesupport;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.Hilt_AddDistanceActivity;
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity;
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity_GeneratedInjector;

/**
 * Hilt's context-available hook of {@link Hilt_AddDistanceActivity}: injects the activity once, through the
 * component the base's ActivityComponentManager builds.
 */
public final class DistanceContextListener implements OnContextAvailableListener {
    /**
     * The same activity is both the source of the component and the target of the injection.
     */
    private final Hilt_AddDistanceActivity activity;
    public DistanceContextListener(Hilt_AddDistanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so any later context-available callback leaves the
        // activity alone.
        if (!activity.injected) {
            activity.injected = true;
            ((AddDistanceActivity_GeneratedInjector) activity.generatedComponent())
                    .injectAddDistanceActivity(UnsafeCasts.<AddDistanceActivity>unsafeCast(activity));
        }
    }
}
