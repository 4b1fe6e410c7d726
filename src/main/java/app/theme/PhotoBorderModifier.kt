/*
 * Adds a border of width dpToPx(1), in the palette's border colour and with corners rounded by
 * dpToPx(12), but only when the widget's type is Photo; every other type gets the incoming
 * modifier back unchanged.
 */
package app.theme

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.dimension.dpToPx
import widget.enumeration.WidgetType
import ui.theme.ColorPalette

class PhotoBorderModifier(
    private val item: WidgetState
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
       return if (item.myWidget.type == WidgetType.Photo) {
            modifier.border(
                dpToPx(1),
                ColorPalette.border,
                RoundedCornerShape(dpToPx(12))
            )
        } else {
            modifier
        }

    }
}
