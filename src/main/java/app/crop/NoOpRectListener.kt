/*
 * Empty rectangle listener, the default onCropRectChanged of CropImage.
 */
package app.crop

import androidx.compose.ui.geometry.Rect

object NoOpRectListener {
    val instance: (Rect) -> Unit = { }
}
