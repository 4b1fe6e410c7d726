package app.widget.image

import Wa.a_2
import android.content.Context
import android.widget.ImageView
import b9.a0_2
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.luck.picture.lib.photoview.PhotoView

class CoilImageEngine : a_2 {
    /**
     * Unlike c, the request is bounded by the given width and height.
     */
    override fun a(context: Context, imageView: PhotoView, url: String, width: Int, height: Int) {
        if (!a0_2.a(context)) {
            return
        }
        // Loader and request use imageView.context, not the passed context.
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context).data(url).target(imageView).size(width, height).build()
        )
    }

    override fun b(context: Context) {
    }

    override fun c(context: Context, url: String, imageView: PhotoView) {
        if (!a0_2.a(context)) {
            return
        }
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context).data(url).target(imageView).build()
        )
    }

    override fun d(context: Context) {
    }

    override fun e(context: Context, url: String, imageView: ImageView) {
        if (!a0_2.a(context)) {
            return
        }
        // Fixed 180x180 request with 8 px rounded corners on every side.
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context).data(url).target(imageView).size(180, 180)
                .transformations(RoundedCornersTransformation(8f, 8f, 8f, 8f)).build()
        )
    }

    override fun f(context: Context, url: String, imageView: ImageView) {
        if (!a0_2.a(context)) {
            return
        }
        // Fixed 270x270 request without transformations.
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context).data(url).target(imageView).size(270, 270).build()
        )
    }
}
