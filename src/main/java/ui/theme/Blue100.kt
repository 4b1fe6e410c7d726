package ui.theme

import androidx.compose.ui.graphics.Color

/** Highlight colour of bold parts in formatted strings: the app's blue (ColorPalette.secondary). */
val Blue100 = Color(0xFF1C84FF)
