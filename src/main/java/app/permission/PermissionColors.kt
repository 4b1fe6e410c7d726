package app.permission

import androidx.compose.ui.graphics.Color
import ui.theme.ColorPalette

/** The drag handle on top of the city search sheet. */
val ColorPalette.handle: Color get() = Color(0xFFDBE1E7)

/** Fill of the city search field. */
val ColorPalette.searchBackground: Color get() = Color(0xFFF5F8FA)

/** Border of the city search field while it is not focused. */
val ColorPalette.searchBorder: Color get() = Color(0xFFE4EAEF)

/** Background of the small chip beside the guide picture of the action sheet. */
val ColorPalette.chipBackground: Color get() = Color(0xFFF0F4F8)

/** Fill of the light (cancel) button of the permission sheet. */
val ColorPalette.buttonBackground: Color get() = Color(0xFFF0F4F8)
