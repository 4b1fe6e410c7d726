/*
 * Coil target that writes the placeholder, the result or the error image into one image view of a
 * RemoteViews.
 */
package app.widget.image

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import androidx.annotation.IdRes
import coil.target.Target

class RemoteViewsTarget(
    private val remoteViews: RemoteViews,
    @IdRes private val viewId: Int,
) : Target {

    override fun onSuccess(result: Drawable) = setRemoteBitmap(result)

    override fun onStart(placeholder: Drawable?) = setRemoteBitmap(placeholder)

    override fun onError(error: Drawable?) = setRemoteBitmap(error)

    /**
     * Only a BitmapDrawable yields a bitmap. Any other drawable, or null, sets a null bitmap on
     * the view.
     */
    private fun setRemoteBitmap(drawable: Drawable?) {
        val bitmap = (drawable as? BitmapDrawable)?.bitmap
        remoteViews.setImageViewBitmap(viewId, bitmap)
    }
}
