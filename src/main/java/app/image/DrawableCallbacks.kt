/*
 * Declares placeholder, success and error image callbacks, each defaulting to no-op.
 */
package app.image

import android.graphics.drawable.Drawable

interface DrawableCallbacks {

    fun onPlaceholder(placeholder: Drawable?) {}

    fun onSuccess(result: Drawable?) {}

    fun onError(error: Drawable?) {}
}
