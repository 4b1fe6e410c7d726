/*
 * Sets the audio sample rate on a TrackChangeEvent builder, passing the value unchanged.
 */
package app.media.metrics;

import android.media.metrics.TrackChangeEvent;

/**
 * 设置 TrackChangeEvent 的音频采样率。
 */
public final class TrackAudioRateHelper {

    public static void setAudioSampleRate(TrackChangeEvent.Builder builder, int rate) {
        builder.setAudioSampleRate(rate);
    }

}
