package photo;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.photo.Hilt_AddPhotoActivity;
import fendedor.ios.widget.topwidgets.ui.activity.photo.AddPhotoActivity;
import fendedor.ios.widget.topwidgets.ui.activity.photo.AddPhotoActivity_GeneratedInjector;

/**
 * Hilt's context-available hook of {@link Hilt_AddPhotoActivity}: injects the activity once, through the
 * component the base's ActivityComponentManager builds.
 * The index the base passes (R8 merged listeners by index) is not needed: this one serves one screen.
 */
public final class IndexedContextListener implements OnContextAvailableListener {
    private final Hilt_AddPhotoActivity activity;
    public IndexedContextListener(Hilt_AddPhotoActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((AddPhotoActivity_GeneratedInjector) activity.generatedComponent())
                    .injectAddPhotoActivity(UnsafeCasts.<AddPhotoActivity>unsafeCast(activity));
        }
    }
}
