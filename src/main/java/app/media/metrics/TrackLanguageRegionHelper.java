/*
 * Sets the language region on a TrackChangeEvent builder, forwarding the string as given.
 */
package app.media.metrics;

import android.media.metrics.TrackChangeEvent;

/**
 * 设置 TrackChangeEvent 的语言地区。
 */
public final class TrackLanguageRegionHelper {

    public static void setLanguageRegion(TrackChangeEvent.Builder builder, String region) {
        builder.setLanguageRegion(region);
    }

}
