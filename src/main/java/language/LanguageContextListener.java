package language;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import fendedor.ios.widget.topwidgets.ui.activity.language.Hilt_LanguageActivity;
import fendedor.ios.widget.topwidgets.ui.activity.language.LanguageActivity;
import fendedor.ios.widget.topwidgets.ui.activity.language.LanguageActivity_GeneratedInjector;

/**
 * Hilt's context-available hook of {@link Hilt_LanguageActivity}: injects the activity once, through the
 * component the base's ActivityComponentManager builds.
 */
public final class LanguageContextListener implements OnContextAvailableListener {
    private final Hilt_LanguageActivity activity;

    /** kind: the index the base passes (R8 merged listeners by index); this one serves one screen alone. */
    public LanguageContextListener(Hilt_LanguageActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((LanguageActivity_GeneratedInjector) activity.generatedComponent())
                    .injectLanguageActivity(UnsafeCasts.<LanguageActivity>unsafeCast(activity));
        }
    }
}
