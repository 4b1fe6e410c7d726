/*
 * Draws a drawable resource as a Compose Image through painterResource; a null contentDescription
 * leaves the image without an accessibility label.
 */
package app.ui.image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** A drawable resource drawn as an image. */
@Composable
fun AppImage(resId: Int, contentDescription: String?, modifier: Modifier = Modifier) {
    Image(painter = painterResource(resId), contentDescription = contentDescription, modifier = modifier)
}
