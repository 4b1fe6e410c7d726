/*
 * Adapts an ImageView as an image-load target. Placeholder, success and error drawables all pass
 * through setDrawable, which stops the outgoing Animatable, swaps the image, then starts or stops
 * the new one. Lifecycle onStart and onStop toggle isStarted, so animation runs only while the
 * owner is started.
 */
package app.image

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.transition.TransitionTarget

internal class ImageViewTarget(
    private val view: ImageView
) : Target, DrawableCallbacks, TransitionTarget, DefaultLifecycleObserver {

    override fun getView(): View = view

    override fun getDrawable(): Drawable? = view.drawable

    override fun onStart(owner: LifecycleOwner) {
        isStarted = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        isStarted = false
        updateAnimation()
    }

    override fun onPlaceholder(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun onSuccess(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun onError(drawable: Drawable?) {
        setDrawable(drawable)
    }

    /**
     * Equality and hashing both follow the wrapped view, so two targets for one ImageView compare
     * equal.
     */
    override fun equals(other: Any?) = this === other || other is ImageViewTarget && view == other.view
    override fun hashCode() = view.hashCode()

    /**
     * Stop the current [Animatable], set the new [Drawable] and update its animation.
     */
    private fun setDrawable(drawable: Drawable?) {
        (view.drawable as? Animatable)?.stop()
        // Stopping first keeps the replaced animatable from running after it leaves the view.
        view.setImageDrawable(drawable)
        updateAnimation()
    }

    /**
     * Stays false until onStart, so drawables set earlier remain stopped.
     */
    private var isStarted = false
    /** Start or stop the current [Drawable] if it's an [Animatable]. */
    private fun updateAnimation() {
        // Null or non-animated drawables return here with nothing to do.
        val animatable = view.drawable as? Animatable ?: return
        if (isStarted) animatable.start() else animatable.stop()
    }
}
