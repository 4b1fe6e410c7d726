package insets

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

/** Pads for the navigation bar when [applyInsets] is set; otherwise no padding. */
fun insetsModifier(applyInsets: Boolean): Modifier =
    if (applyInsets) Modifier.navigationBarsPadding() else Modifier
