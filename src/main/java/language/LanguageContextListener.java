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
    private final int kind;

    /** kind is the index the base passes; this listener serves that one screen alone. */
    public LanguageContextListener(Hilt_LanguageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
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
