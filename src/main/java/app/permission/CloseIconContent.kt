/*
 * Draws the ic_close2 drawable, described as "close", and fills all the space its parent allows.
 * The caller's size modifier therefore sets the icon's size.
 */
package app.permission

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

internal object CloseIconContent {
    @Composable
    operator fun invoke() {
        Image(
            painter = painterResource(R.drawable.ic_close2),
            contentDescription = "close",
            modifier = Modifier.fillMaxSize(),
        )
    }
}
