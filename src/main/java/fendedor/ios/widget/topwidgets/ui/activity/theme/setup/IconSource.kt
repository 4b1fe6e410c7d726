/*
 * Describes an icon either as a ready Drawable object or by an integer id.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import android.graphics.drawable.Drawable

sealed interface IconSource {
    data class IconDrawable(
        val drawable: Drawable
    ) : IconSource

    data class IconId(
        val id: Int
    ) : IconSource
}
