/*
 * Hooks AddXPanelActivity into Hilt: on the first context-available callback it asks the base's
 * component for the activity injector and injects the activity through it.
 */
package xpanel;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.xpanel.Hilt_AddXPanelActivity;
import fendedor.ios.widget.topwidgets.ui.activity.xpanel.AddXPanelActivity;
import fendedor.ios.widget.topwidgets.ui.activity.xpanel.AddXPanelActivity_GeneratedInjector;

/**
 * Hilt's context-available hook of {@link Hilt_AddXPanelActivity}: injects the activity once, through the
 * component the base's ActivityComponentManager builds.
 */
public final class XPanelContextListener implements OnContextAvailableListener {
    /**
     * The base instance whose injected flag and component this listener reads and writes.
     */
    private final Hilt_AddXPanelActivity activity;
    public XPanelContextListener(Hilt_AddXPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so a later or repeated callback finds it true and does
        // nothing.
        if (!activity.injected) {
            activity.injected = true;
            ((AddXPanelActivity_GeneratedInjector) activity.generatedComponent())
                    .injectAddXPanelActivity(UnsafeCasts.<AddXPanelActivity>unsafeCast(activity));
        }
    }
}
