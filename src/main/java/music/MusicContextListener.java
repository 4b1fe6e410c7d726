package music;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.music.AddMusicActivity;
import fendedor.ios.widget.topwidgets.ui.activity.music.Hilt_AddMusicActivity;
import fendedor.ios.widget.topwidgets.ui.activity.music.AddMusicActivity_GeneratedInjector;

/**
 * Injects AddMusicActivity once its context is available, as Hilt's generated base does: once, through the
 * activity component (which needs a Hilt application).
 */
public final class MusicContextListener implements OnContextAvailableListener {
    private final Hilt_AddMusicActivity activity;
    public MusicContextListener(Hilt_AddMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((AddMusicActivity_GeneratedInjector) activity.generatedComponent()).injectAddMusicActivity(UnsafeCasts.<AddMusicActivity>unsafeCast(activity));
        }
    }
}
