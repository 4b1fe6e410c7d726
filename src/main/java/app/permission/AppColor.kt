package app.permission

import androidx.compose.ui.graphics.Color

/** Fixed colors of the confirm sheet. */
internal object AppColor {
    /** Light grey behind the sheet's second (negative) button. */
    val negativeButtonBackground = Color(0xFFF2F2F7)
}
