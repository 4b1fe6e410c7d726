/*
 * Wraps a single ImageView added in the constructor with wrap-content size and centre gravity, so
 * a bitmap smaller than the frame stays centred; setImageBitmap passes images straight to that
 * view.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Holds the current image inside (the image view is always center) the current layout.
 */
public final class ImageHolderLayout extends FrameLayout {

    public final ImageView imageView;

    public ImageHolderLayout(Context context) {
        super(context);

        imageView = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(imageView, layoutParams);
    }

    public void setImageBitmap(Bitmap image) {
        imageView.setImageBitmap(image);
    }
}
