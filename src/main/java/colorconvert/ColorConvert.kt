package colorconvert

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** The colour as an Android ARGB int, as RemoteViews take it. */
fun Color.toColorInt(): Int = toArgb()
