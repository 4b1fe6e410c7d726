/*
 * Completes an image load: if the target ImageView is still alive and the shared Z_2.e map still
 * links it to this load's ImageData, the entry is removed and the bitmap is shown. Any chained
 * callback is then told whether a bitmap exists.
 */
package app.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.my.target.Z_2;

import images.ImageData;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Callback for image loading
 */
public final class ImageLoadCallback implements Z_2.a_2 {

    public final WeakReference viewRef;
    public final ImageData imageData;
    public final Z_2.a_2 callback;

    public ImageLoadCallback(WeakReference viewRef, ImageData imageData, Z_2.a_2 callback) {
        this.viewRef = viewRef;
        this.imageData = imageData;
        this.callback = callback;
    }

    @Override
    public final void a(boolean result) {
        ImageView imageView = (ImageView) viewRef.get();
        ImageData imageData = this.imageData;
        if (imageView != null) {
            WeakHashMap<ImageView, ImageData> imageBannerMap = Z_2.e;
            ImageData oldImageData = imageBannerMap.get(imageView);
            // Identity check: if the view was rebound to another ImageData in the meantime, this
            // stale result is not applied to it.
            if (imageData == oldImageData) {
                imageBannerMap.remove(imageView);
                Bitmap bitmap = imageData.getBitmap();
                if (bitmap != null) {
                    Z_2.a(bitmap, imageView);
                }
            }
        }
        Z_2.a_2 callback = this.callback;
        if (callback != null) {
            callback.a(imageData.getBitmap() != null);
        }
    }
}
