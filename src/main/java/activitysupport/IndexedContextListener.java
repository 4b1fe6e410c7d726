package activitysupport;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.crop.Hilt_CropActivity2;
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropActivity2;
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropActivity2_GeneratedInjector;

/**
 * Hilt's context-available hook of {@link Hilt_CropActivity2}: injects the activity once, through the
 * component the base's ActivityComponentManager builds.
 * The index the base passes (R8 merged listeners by index) is not needed: this one serves one screen.
 */
public final class IndexedContextListener implements OnContextAvailableListener {
    private final Hilt_CropActivity2 activity;
    public IndexedContextListener(Hilt_CropActivity2 activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((CropActivity2_GeneratedInjector) activity.generatedComponent())
                    .injectCropActivity2(UnsafeCasts.<CropActivity2>unsafeCast(activity));
        }
    }
}
