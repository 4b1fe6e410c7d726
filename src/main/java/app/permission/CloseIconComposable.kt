/*
 * Draws the ic_close drawable as an image, with a content description that accessibility services
 * read as a close icon.
 */
package app.permission

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

@Composable
internal fun CloseIconComposable() {
    Image(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = "Close Icon"
    )
}
