package theme

import androidx.compose.ui.graphics.Color

/** Colour of hint and footnote text under the editors' settings. */
val TextHintColor = Color(0xFF8E9AAB)
