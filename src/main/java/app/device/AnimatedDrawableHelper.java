/*
 * Makes an animated image drawable loop forever by setting its repeat count to infinite.
 */
package app.device;

import android.graphics.drawable.AnimatedImageDrawable;

public final class AnimatedDrawableHelper {
    public static void setInfiniteRepeat(AnimatedImageDrawable drawable) {
        drawable.setRepeatCount(AnimatedImageDrawable.REPEAT_INFINITE);
    }
}
