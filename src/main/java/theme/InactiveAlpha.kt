package theme

import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable

/** Alpha of inactive pager indicator dots: Material's disabled content alpha. */
@Composable
fun inactiveAlpha(): Float = ContentAlpha.disabled
