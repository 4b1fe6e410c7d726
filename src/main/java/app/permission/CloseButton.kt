/*
 * Builds a composable that shows a close icon only when content is not empty; a throttled click on
 * the icon reports to onCloseButtonClicked.
 */
package app.permission

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

private fun CloseButton(content: String, onCloseButtonClicked: (String) -> Unit): @Composable () -> Unit =
    {
        if (content != "") {
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "close",
                modifier = Modifier.throttleFirstClick { onCloseButtonClicked("") },
            )
        }
    }
