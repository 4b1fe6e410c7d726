package modifiers

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Modifier

/** The box around a pager indicator: as small as its dots. */
fun Modifier.indicatorContainer(): Modifier = wrapContentSize()
