/*
 * Removes any post processor from an image decoder by setting it to null.
 */
package app.device;

import android.graphics.ImageDecoder;

public final class ImageDecoderHelper {
    public static void clearPostProcessor(ImageDecoder decoder) {
        decoder.setPostProcessor(null);
    }
}
