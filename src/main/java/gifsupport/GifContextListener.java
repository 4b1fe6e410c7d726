package gifsupport;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.gif.AddGifActivity;
import fendedor.ios.widget.topwidgets.ui.activity.gif.Hilt_AddGifActivity;
import fendedor.ios.widget.topwidgets.ui.activity.gif.AddGifActivity_GeneratedInjector;

/**
 * Injects AddGifActivity once its context is available, as Hilt's generated base does: once, through the
 * activity component (which needs a Hilt application).
 */
public final class GifContextListener implements OnContextAvailableListener {
    private final Hilt_AddGifActivity activity;
    public GifContextListener(Hilt_AddGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((AddGifActivity_GeneratedInjector) activity.generatedComponent()).injectAddGifActivity(UnsafeCasts.<AddGifActivity>unsafeCast(activity));
        }
    }
}
