/*
 * Reports whether an image style is free, straight from its flag.
 */
package styleutils

import style.ImageStyle

object StyleUtils {
    fun isFree(style: ImageStyle): Boolean = style.free
}
