package app.widget2

import androidx.compose.ui.graphics.Color
import ui.theme.ColorPalette

/** Background of the titled snackbar card in the dark theme. */
val ColorPalette.snackbarDarkBackground: Color get() = Color(0xFF2C2C2E)

/** Status pill of a success message. */
val ColorPalette.snackbarSuccess: Color get() = Color(0xFF34C759)

/** Status pill of an error message. */
val ColorPalette.snackbarError: Color get() = Color(0xFFFF3B30)

/** Status pill of a message still loading. */
val ColorPalette.snackbarLoading: Color get() = Color(0xFF3A3A3C)

/** Background of the feedback card in the widget and theme lists. */
val ColorPalette.cardBackground: Color get() = Color(0xFFF2F2F7)
