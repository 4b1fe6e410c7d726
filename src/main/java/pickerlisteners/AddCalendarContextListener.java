package pickerlisteners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.picker.Hilt_PickerActivity;
import fendedor.ios.widget.topwidgets.ui.activity.picker.PickerActivity;
import fendedor.ios.widget.topwidgets.ui.activity.picker.PickerActivity_GeneratedInjector;

/**
 * Hilt's context-available hook of {@link Hilt_PickerActivity}: injects the activity once, through the
 * component the base's ActivityComponentManager builds.
 * The index the base passes (R8 merged listeners by index) is not needed: this one serves one screen.
 */
public final class AddCalendarContextListener implements OnContextAvailableListener {
    private final Hilt_PickerActivity activity;
    public AddCalendarContextListener(Hilt_PickerActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((PickerActivity_GeneratedInjector) activity.generatedComponent())
                    .injectPickerActivity(UnsafeCasts.<PickerActivity>unsafeCast(activity));
        }
    }
}
