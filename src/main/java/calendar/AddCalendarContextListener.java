package calendar;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.calendar.Hilt_AddCalendarActivity;
import fendedor.ios.widget.topwidgets.ui.activity.calendar.AddCalendarActivity;
import fendedor.ios.widget.topwidgets.ui.activity.calendar.AddCalendarActivity_GeneratedInjector;

/**
 * Hilt's context-available hook of {@link Hilt_AddCalendarActivity}: injects the activity once, through the
 * component the base's ActivityComponentManager builds.
 * The index the base passes (R8 merged listeners by index) is not needed: this one serves one screen.
 */
public final class AddCalendarContextListener implements OnContextAvailableListener {
    private final Hilt_AddCalendarActivity activity;
    public AddCalendarContextListener(Hilt_AddCalendarActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((AddCalendarActivity_GeneratedInjector) activity.generatedComponent())
                    .injectAddCalendarActivity(UnsafeCasts.<AddCalendarActivity>unsafeCast(activity));
        }
    }
}
