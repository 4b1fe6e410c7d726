package app.ui.picker;

import android.content.Context;
import android.content.ContextWrapper;

public final class AudioContextWrapper extends ContextWrapper {
    public AudioContextWrapper(Context context) {
        super(context);
    }

    /**
     * Resolves the audio service through the application context;
     * every other service comes from the wrapped context.
     */
    @Override
    public Object getSystemService(String name) {
        if (Context.AUDIO_SERVICE.equals(name)) {
            return getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }
}
