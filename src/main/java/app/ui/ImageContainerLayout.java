/*
 * Frame layout holding a single ImageView, created and added once in the constructor with
 * wrap-content size and centre gravity; setImageBitmap forwards the bitmap to that view.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Displays an image centered inside the layout.
 */
public final class ImageContainerLayout extends FrameLayout {

    public final ImageView imageView;

    public ImageContainerLayout(Context context) {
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
