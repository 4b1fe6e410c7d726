package app.widget2

import androidx.compose.ui.graphics.Color

/**
 * Equality, hash and string form are written by hand over the three colors. Two instances with the
 * same colors compare equal, but there is no copy or componentN.
 */
class SnackbarDecorationInfo(
    /**
     * The background color used for decorating the background of the snackbar.
     */
    val backgroundColor: Color,

    /**
     * The color used for decorating color of snackbar title.
     */
    val titleColor: Color,

    /**
     * The color used for decorating color of snackbar description.
     */
    val desColor: Color,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SnackbarDecorationInfo) return false
        if (backgroundColor != other.backgroundColor) return false
        if (titleColor != other.titleColor) return false
        if (desColor != other.desColor) return false
        return true
    }

    /**
     * Must use the same fields as equals, combined with the multiplier 31.
     */
    override fun hashCode(): Int {
        var result = backgroundColor.hashCode()
        result = 31 * result + titleColor.hashCode()
        result = 31 * result + desColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "SnackbarDecorationInfo(backgroundColor=$backgroundColor, titleColor=$titleColor, desColor=$desColor)"
    }
}
