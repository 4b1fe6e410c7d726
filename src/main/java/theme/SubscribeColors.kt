package theme

import androidx.compose.ui.graphics.Color

/** Paywall text colour: the dark grey of the plans' normal text. */
val BodyTextColor = Color(0xFF3F4449)

/** Paywall link colour: the purple accent of the terms screen and selected plans. */
val LinkTextColor = Color(0xFF563BEE)
