/*
 * Draws the delete drawable as a 24 dp icon tinted with the current Material theme's onSurface
 * color, with a content description that accessibility services can announce.
 */
package app.theme

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import fendedor.ios.widget.topwidgets.R

@Composable
fun DeleteIconComposable() {
    Icon(
        painter = painterResource(id = R.drawable.ic_delete),
        contentDescription = "Delete Icon",
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colors.onSurface
    )
}
