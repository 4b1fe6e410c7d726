/*
 * Loads image URLs into ImageViews through Coil's shared image loader. Each method does nothing
 * when the passed context is an activity that is finishing or destroyed.
 */
package app.widget.image

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

class CoilImageEngine {
    /**
     * The passed context is used only for that check; the loader and request use the view's own
     * context. The image is sized to width by height.
     */
    fun a(context: Context, imageView: ImageView, url: String, width: Int, height: Int) {
        if (!context.isValidForRequest()) {
            return
        }
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context).data(url).target(imageView).size(width, height).build()
        )
    }

    fun b(context: Context) {
    }

    fun c(context: Context, url: String, imageView: ImageView) {
        if (!context.isValidForRequest()) {
            return
        }
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context).data(url).target(imageView).build()
        )
    }

    fun d(context: Context) {
    }

    /**
     * Requests a 180 by 180 image with 8-pixel rounding on all four corners.
     */
    fun e(context: Context, url: String, imageView: ImageView) {
        if (!context.isValidForRequest()) {
            return
        }
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context).data(url).target(imageView).size(180, 180)
                .transformations(RoundedCornersTransformation(8f, 8f, 8f, 8f)).build()
        )
    }

    /**
     * Works like c but limits the image to 270 by 270.
     */
    fun f(context: Context, url: String, imageView: ImageView) {
        if (!context.isValidForRequest()) {
            return
        }
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context).data(url).target(imageView).size(270, 270).build()
        )
    }
}

/** A request may start unless the context is an activity that is finishing or destroyed. */
private fun Context.isValidForRequest(): Boolean =
    this !is Activity || (!isFinishing && !isDestroyed)
