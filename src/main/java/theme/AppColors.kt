package theme

import androidx.compose.ui.graphics.Color

/** Fixed colors of the editor screens. */
object AppColors {
    /** Grey of secondary labels and icons. */
    val secondaryText = Color(0xFF8E8E93)

    /** Hairline around the photo preview card. */
    val photoBorder = Color(0x1A000000)

    /** Fill of the "choose photo" tile. */
    val addButtonBackground = Color(0xFFF2F2F7)

    /** Grouped-list page background (the debug menu). */
    val pageBackground = Color(0xFFF2F2F7)
}
