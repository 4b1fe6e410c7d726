package compat

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Compose helpers of the settings screen under their recovered names. */
@Composable
fun rememberScrollStateCompat(): ScrollState = rememberScrollState()

fun Modifier.verticalScrollCompat(state: ScrollState): Modifier = verticalScroll(state)

/** Padding given as start, top, end, bottom. */
fun Modifier.paddingCompat(start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier =
    padding(start = start, top = top, end = end, bottom = bottom)
