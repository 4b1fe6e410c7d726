package image

import androidx.annotation.DrawableRes

/** An icon for a tip dialog: the drawable and its width as a share of the screen width. */
data class ImageSpec(@DrawableRes val resId: Int, val widthRatio: Float)
