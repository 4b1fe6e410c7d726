package components

import androidx.compose.ui.unit.dp

/** Font size bounds of an auto-sizing text (app.widget2.AutoSizeText). */
typealias AutoSizeRange = app.widget2.FontSizeRange

/** Height of a screen's top bar below the status bar. */
val TopBarHeight = 56.dp
