/*
 * Sets the language on a TrackChangeEvent builder, passing the string straight through.
 */
package app.media.metrics;

import android.media.metrics.TrackChangeEvent;

/**
 * 设置 TrackChangeEvent 的语言。
 */
public final class TrackLanguageHelper {

    public static void setLanguage(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }

}
